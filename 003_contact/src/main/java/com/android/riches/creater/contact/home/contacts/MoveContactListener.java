/*
 * Dialog confirm action that moves one contact to the adapter's current teamId, which
 * TeamChoiceListener sets when a team is picked, then reloads the adapter.
 */
package com.android.riches.creater.contact.home.contacts;

import android.content.DialogInterface;

import com.android.riches.creater.contact.home.ContactInfo;

final class MoveContactListener implements DialogInterface.OnClickListener {
	final ContactsAdapter owner;
	private final ContactInfo contact;

	MoveContactListener(ContactsAdapter owner, ContactInfo contact) {
		this.owner = owner;
		this.contact = contact;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		String id = contact.getId();
		owner.contactData.updateContactTeam(id, owner.teamId);
		owner.refresh();
	}
}
