/*
 * Reads teams and contacts from the data store on a worker thread. It hands both lists to
 * refreshHandler in a what=0 message, and RefreshHandler unpacks them under the same "teams" and
 * "contacts" keys.
 */
package com.android.riches.creater.contact.home.contacts;

import android.os.Message;

import java.util.ArrayList;

final class LoadDataRunnable implements Runnable {
	final ContactsAdapter owner;

	LoadDataRunnable(ContactsAdapter owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		ArrayList teams = owner.contactData.getTeams();
		ArrayList contacts = owner.contactData.getContacts();
		Message msg = owner.refreshHandler.obtainMessage();
		msg.what = 0;
		msg.getData().putSerializable("teams", teams);
		msg.getData().putSerializable("contacts", contacts);
		owner.refreshHandler.sendMessageDelayed(msg, 0L);
	}
}
