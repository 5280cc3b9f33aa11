package com.android.riches.creater.contact.util;

import android.app.Activity;

import com.android.riches.creater.contact.ContactChooserActivity;
import com.android.riches.creater.contact.home.contacts.ContactActivity;
import com.android.riches.creater.contact.home.history.HistoryActivity;
import com.android.riches.creater.contact.home.mmsedit.MmsEditActivity;

import java.util.ArrayList;

/**
 * The live screens of the app, in the order they were created. The getters return the newest
 * screen of their kind, or null when none lives.
 */
public final class ActivityHolder {

	private static final ArrayList activities = new ArrayList();

	public static synchronized void add(Activity activity) {
		if (!activities.contains(activity)) {
			activities.add(activity);
		}
	}

	public static synchronized void remove(Activity activity) {
		activities.remove(activity);
	}

	private static synchronized Activity find(Class type) {
		for (int i = activities.size() - 1; i >= 0; i--) {
			Activity activity = (Activity) activities.get(i);
			if (type.isInstance(activity)) {
				return activity;
			}
		}
		return null;
	}

	public static ContactChooserActivity getContactChooser() {
		return (ContactChooserActivity) find(ContactChooserActivity.class);
	}

	public static ContactActivity getContactActivity() {
		return (ContactActivity) find(ContactActivity.class);
	}

	public static MmsEditActivity getMmsEditActivity() {
		return (MmsEditActivity) find(MmsEditActivity.class);
	}

	public static HistoryActivity getHistory() {
		return (HistoryActivity) find(HistoryActivity.class);
	}

	/**
	 * Forgets every screen without finishing it.
	 */
	public static synchronized void clear() {
		activities.clear();
	}

	/**
	 * Finishes every screen, newest first, and forgets them.
	 */
	public static synchronized void finishAll() {
		for (int i = activities.size() - 1; i >= 0; i--) {
			Activity activity = (Activity) activities.get(i);
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		activities.clear();
	}
}
