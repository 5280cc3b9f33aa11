/*
 * Keeps the adapter's shared checkedContacts list in step with one contact checkbox, identified by
 * its key, and redraws the list after every change.
 */
package com.android.riches.creater.contact.home.contacts;

import android.widget.CompoundButton;

final class ContactCheckListener implements CompoundButton.OnCheckedChangeListener {
	final ContactsAdapter owner;
	private final String key;

	ContactCheckListener(ContactsAdapter owner, String key) {
		this.owner = owner;
		this.key = key;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean checked) {
		if (checked) {
			// The contains check keeps a key from being stored twice when the box is checked
			// again.
			if (!owner.checkedContacts.contains(key)) {
				owner.checkedContacts.add(key);
			}
		} else {
			owner.checkedContacts.remove(key);
		}

		owner.notifyDataSetChanged();
	}
}
