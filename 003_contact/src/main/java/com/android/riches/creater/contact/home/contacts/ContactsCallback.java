/*
 * Saves a received contact list away from the calling thread by starting a new thread that runs
 * ContactsSaveRunnable with this callback and the list.
 */
package com.android.riches.creater.contact.home.contacts;

import com.android.riches.creater.contact.util.ContactsListener;

import java.util.List;

final class ContactsCallback implements ContactsListener {
	final ContactActivity activity;
	
	ContactsCallback(ContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onContactsReceived(List contacts) {
		Thread save = new Thread(new ContactsSaveRunnable(this, contacts));
		save.start();
	}
}
