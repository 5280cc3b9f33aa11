/*
 * Caches the checkbox and four buttons of a contact row so the adapter looks them up once per
 * view. findViews must run before setListeners, which reads the button fields. One
 * ContactClickListener serves all four buttons and tells them apart by view id.
 */
package com.android.riches.creater.contact.home.contacts;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.android.riches.creater.contact.R;

final class ContactViewHolder {
	final ContactsAdapter owner;

	CheckBox checkBox;
	Button editButton;
	Button moveButton;
	Button deleteButton;
	Button makePhoneButton;

	private ContactViewHolder(ContactsAdapter owner) {
		this.owner = owner;
	}

	/**
	 * The byte argument is ignored and only selects this package-visible constructor.
	 */
	ContactViewHolder(ContactsAdapter owner, byte unused) {
		this(owner);
	}

	static void setListeners(ContactViewHolder holder, int groupPosition, int childPosition) {
		// A new listener per call ties the buttons to the given group and child positions.
		ContactClickListener listener = new ContactClickListener(holder, groupPosition, childPosition, (byte) 0);
		holder.makePhoneButton.setOnClickListener(listener);
		holder.editButton.setOnClickListener(listener);
		holder.moveButton.setOnClickListener(listener);
		holder.deleteButton.setOnClickListener(listener);
	}

	static void findViews(ContactViewHolder holder, View view) {
		holder.checkBox = (CheckBox) view.findViewById(R.id.cbox_people);
		holder.makePhoneButton = (Button) view.findViewById(R.id.btn_makephone);
		holder.editButton = (Button) view.findViewById(R.id.btn_edit);
		holder.moveButton = (Button) view.findViewById(R.id.btn_move);
		holder.deleteButton = (Button) view.findViewById(R.id.btn_delete);
	}
}
