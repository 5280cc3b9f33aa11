/*
 * Dialog confirm action that moves every checked contact to the adapter's teamId, the team last
 * picked in the choice dialog. It reloads the adapter once after all updates.
 */
package com.android.riches.creater.contact.home.contacts;

import android.content.DialogInterface;

import com.android.riches.creater.contact.home.ContactInfo;

import java.util.ArrayList;
import java.util.Iterator;

final class MoveAllListener implements DialogInterface.OnClickListener {
	final ContactsAdapter owner;

	MoveAllListener(ContactsAdapter owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		ArrayList contacts = owner.getCheckedContacts();
		Iterator iterator = contacts.iterator();
		ContactInfo contact = null;
		while (iterator.hasNext()) {
			// Each item is cast to ContactInfo, so getCheckedContacts must return only ContactInfo
			// objects.
			contact = (ContactInfo) iterator.next();
			owner.contactData.updateContactTeam(contact.getId(), owner.teamId);
		}
		owner.refresh();
	}
}
