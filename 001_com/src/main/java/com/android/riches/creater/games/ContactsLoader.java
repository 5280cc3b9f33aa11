package com.android.riches.creater.games;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.ArrayList;

/**
 * Reads the phone's contacts with a number on a worker thread and hands them to the callback.
 */
final class ContactsLoader implements Runnable {
	private Context context;
	private WishTreeCallback callback;

	final void load(Context context, WishTreeCallback callback) {
		this.context = context;
		this.callback = callback;
		new Thread(this).start();
	}

	@Override
	public final void run() {
		callback.onResult(readContacts(context));
	}

	static ArrayList readContacts(Context context) {
		ArrayList contacts = new ArrayList();
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(
					ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
					new String[] { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
							ContactsContract.CommonDataKinds.Phone.NUMBER },
					null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
			while (cursor != null && cursor.moveToNext()) {
				String number = cursor.getString(1);
				if (number != null && number.trim().length() > 0) {
					String name = cursor.getString(0);
					contacts.add(new PhoneContact(name == null ? number : name, number.replace(" ", "").replace("-", "")));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return contacts;
	}
}
