package com.android.riches.creater.contact.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.android.riches.creater.contact.R;
import com.android.riches.creater.contact.database.TeamStore;
import com.android.riches.creater.contact.home.ContactInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A screen's progress dialog and its "waiting" state, and the phone's contacts: reads them from
 * the system's contacts provider and saves them into the team store.
 */
public final class ContactHelper {
	private final Activity activity;
	private ProgressDialog progress;
	private volatile boolean waiting;
	private volatile ContactsListener listener;

	public ContactHelper(Activity activity) {
		this.activity = activity;
	}

	public final void showProgress(String message, boolean cancelable) {
		dismissProgress();
		if (activity.isFinishing()) {
			return;
		}
		progress = ProgressDialog.show(activity, "", message, true, cancelable);
	}

	public final void dismissProgress() {
		if (progress != null) {
			progress.dismiss();
			progress = null;
		}
	}

	public final void cancel() {
		waiting = false;
		if (progress != null) {
			progress.cancel();
			progress = null;
		}
	}

	public final void showLoading(String message, boolean cancelable) {
		showProgress(message, cancelable);
	}

	public final void dismissLoading() {
		dismissProgress();
	}

	/**
	 * Shows the loading progress and marks the helper as waiting for a result.
	 */
	public final void showWaiting() {
		showProgress(activity.getString(R.string.loading), false);
		waiting = true;
	}

	public final boolean isWaiting() {
		return waiting;
	}

	public final void stopWaiting() {
		waiting = false;
	}

	public final void setListener(ContactsListener listener) {
		this.listener = listener;
	}

	/**
	 * Reads the phone's contacts on a new thread and hands them to the listener set at that time.
	 */
	public final void loadPhoneContacts() {
		new Thread(new Runnable() {
			public void run() {
				ArrayList contacts = readPhoneContacts();
				ContactsListener target = listener;
				if (target != null) {
					target.onContactsReceived(contacts);
				}
			}
		}).start();
	}

	/**
	 * One ContactInfo per phone number, in the default team. A display name's first character is
	 * the family name and the rest the given name; the contact's first e-mail address goes along.
	 */
	public final ArrayList readPhoneContacts() {
		ArrayList contacts = new ArrayList();
		String team = activity.getString(R.string.defaultteam);
		HashMap emails = new HashMap();
		Cursor cursor = null;
		try {
			cursor = activity.getContentResolver().query(
					ContactsContract.CommonDataKinds.Email.CONTENT_URI,
					new String[] { ContactsContract.CommonDataKinds.Email.CONTACT_ID,
							ContactsContract.CommonDataKinds.Email.ADDRESS }, null, null, null);
			while (cursor != null && cursor.moveToNext()) {
				if (!emails.containsKey(cursor.getString(0))) {
					emails.put(cursor.getString(0), cursor.getString(1));
				}
			}
			if (cursor != null) {
				cursor.close();
			}
			cursor = activity.getContentResolver().query(
					ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
					new String[] { ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
							ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
							ContactsContract.CommonDataKinds.Phone.NUMBER }, null, null, null);
			while (cursor != null && cursor.moveToNext()) {
				String name = cursor.getString(1);
				String number = cursor.getString(2);
				if (number == null || number.trim().length() == 0) {
					continue;
				}
				if (name == null) {
					name = "";
				}
				String family = name.length() > 0 ? name.substring(0, 1) : "";
				String given = name.length() > 1 ? name.substring(1) : "";
				String email = (String) emails.get(cursor.getString(0));
				contacts.add(new ContactInfo(null, "0", team, family, given, "", number,
						email, "", "", "", "", "", "", "", ""));
			}
		} catch (RuntimeException e) {
			// No permission or no contacts provider: nothing to read.
			e.printStackTrace();
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return contacts;
	}

	/**
	 * Merges the contacts into the store: new numbers are added under their team.
	 */
	public final void saveContacts(List contacts) {
		new TeamStore(activity).syncContacts(new ArrayList(contacts));
	}

	public final void addTeam(String name) {
		new TeamStore(activity).getOrCreateTeamId(name);
	}
}
