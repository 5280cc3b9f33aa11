/*
 * Saves received contacts on a worker thread, then sends message 0 to the activity handler so the
 * list is refreshed on the UI thread.
 */
package com.android.riches.creater.contact.home.contacts;

import java.util.List;

final class ContactsSaveRunnable implements Runnable {
	final ContactsCallback owner;
	private final List contacts;
	
	ContactsSaveRunnable(ContactsCallback owner, List contacts) {
		this.owner = owner;
		this.contacts = contacts;
	}

	@Override
	public final void run() {
		// The class-wide lock serializes concurrent runs, so each thread checks isWaiting and
		// stops waiting as one step.
		synchronized (ContactsSaveRunnable.class) {
		if (owner.activity.progressHelper.isWaiting()) {
			owner.activity.progressHelper.stopWaiting();
			owner.activity.progressHelper.setListener(null);
			owner.activity.contactHelper.saveContacts(this.contacts);
			owner.activity.handler.sendEmptyMessage(0);
		}
		}
	}
}
