/*
 * Dialog confirm action that deletes the contact with the stored key from the adapter's data
 * store, then reloads the adapter.
 */
package com.android.riches.creater.contact.home.contacts;

import android.content.DialogInterface;

final class DeleteContactListener implements DialogInterface.OnClickListener {
	final ContactsAdapter owner;
	private final String key;

	DeleteContactListener(ContactsAdapter owner, String key) {
		this.owner = owner;
		this.key = key;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		String id = key;
		owner.contactData.deleteContact(id);
		owner.refresh();
	}
}
