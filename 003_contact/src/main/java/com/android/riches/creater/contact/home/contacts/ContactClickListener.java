/*
 * Handles the edit, move, delete and call buttons of one contact row. It keeps the row's group and
 * child position and looks the contact up through the holder's adapter at click time. It then
 * hands the contact to ContactsAdapter's static helpers or places a call.
 */
package com.android.riches.creater.contact.home.contacts;

import android.view.View;
import android.widget.Toast;

import com.android.riches.creater.contact.R;
import com.android.riches.creater.contact.util.KeyboardUtil;

final class ContactClickListener implements View.OnClickListener {
	final ContactViewHolder owner;
	/**
	 * Positions are fixed when the listener is built, so a row view bound to another position
	 * needs a new listener.
	 */
	private int groupPosition;
	private int childPosition;

	private ContactClickListener(ContactViewHolder owner, int group, int child) {
		this.owner = owner;
		this.groupPosition = group;
		this.childPosition = child;
	}

	ContactClickListener(ContactViewHolder owner, int group, int child, byte unused) {
		this(owner, group, child);
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_edit:
			ContactsAdapter.showContactDialog(owner.owner, owner.owner.getContact(groupPosition, childPosition), owner.owner.getTeam(groupPosition).getId());
			break;
		case R.id.btn_move:
			ContactsAdapter.moveContact(owner.owner, owner.owner.getContact(groupPosition, childPosition));
			break;
		case R.id.btn_delete:
			ContactsAdapter.deleteContact(owner.owner, owner.owner.getContact(groupPosition, childPosition).getId());
			break;
		case R.id.btn_makephone:
			String mNumber = owner.owner.getContact(groupPosition, childPosition).getNormalizedNumber();
			// A null or empty normalized number shows an error toast instead of starting a call.
			if (mNumber != null && mNumber.length() != 0) {
				KeyboardUtil.makeCall(owner.owner.activity, mNumber);
			} else {
				Toast.makeText(owner.owner.activity, "Wrong Number!", Toast.LENGTH_LONG).show();
			}
			break;
		}
	}
}
