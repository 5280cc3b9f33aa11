/*
 * Dialog confirm action that checks and saves the contact form. It reads all thirteen fields
 * trimmed and checks lengths in a fixed order, stopping at the first failure with a toast. It then
 * either updates the given contact or adds a new one under the team key. The form views and the
 * optional contact are captured when the dialog is built.
 */
package com.android.riches.creater.contact.home.contacts;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.riches.creater.contact.R;
import com.android.riches.creater.contact.home.ContactInfo;

final class SaveContactListener implements DialogInterface.OnClickListener {
	final ContactsAdapter owner;
	private final EditText nameEdit;
	private final EditText nickEdit;
	private final EditText phoneEdit;
	private final EditText emailEdit;
	private final TextView sexView;
	private final EditText addressEdit;
	private final EditText companyEdit;
	private final EditText titleEdit;
	private final EditText mobileEdit;
	private final EditText homeEdit;
	private final EditText faxEdit;
	private final EditText qqEdit;
	private final EditText noteEdit;
	/**
	 * Null means the form creates a new contact; otherwise this contact's id is updated.
	 */
	private final ContactInfo contact;
	/**
	 * Team that a new contact is added to; an update does not use it.
	 */
	private final String teamKey;

	SaveContactListener(ContactsAdapter owner, EditText nameEdit, EditText nickEdit,
	EditText phoneEdit, EditText emailEdit, TextView sexView,
	EditText addressEdit, EditText companyEdit, EditText titleEdit,
	EditText mobileEdit, EditText homeEdit, EditText faxEdit,
	EditText qqEdit, EditText noteEdit, ContactInfo contact, String tKey) {
		this.owner = owner;
		this.nameEdit = nameEdit;
		this.nickEdit = nickEdit;
		this.phoneEdit = phoneEdit;
		this.emailEdit = emailEdit;
		this.sexView = sexView;
		this.addressEdit = addressEdit;
		this.companyEdit = companyEdit;
		this.titleEdit = titleEdit;
		this.mobileEdit = mobileEdit;
		this.homeEdit = homeEdit;
		this.faxEdit = faxEdit;
		this.qqEdit = qqEdit;
		this.noteEdit = noteEdit;
		this.contact = contact;
		this.teamKey = tKey;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Because of trimming, a field of only spaces counts as empty.
		String name = nameEdit.getText().toString().trim();
		String nick = nickEdit.getText().toString().trim();
		String phone = phoneEdit.getText().toString().trim();
		String email = emailEdit.getText().toString().trim();
		String sex = sexView.getText().toString().trim();
		String address = addressEdit.getText().toString().trim();
		String company = companyEdit.getText().toString().trim();
		String title = titleEdit.getText().toString().trim();
		String mobile = mobileEdit.getText().toString().trim();
		String home = homeEdit.getText().toString().trim();
		String fax = faxEdit.getText().toString().trim();
		String qq = qqEdit.getText().toString().trim();
		String note = noteEdit.getText().toString().trim();

		// This one variable holds each field's length in turn below.
		int nameLen = name.length();

		// Name, nickname and phone are required and must be under 50 characters.
		if (nameLen == 0) {
			Toast.makeText(owner.activity, R.string.inputmsg, Toast.LENGTH_LONG).show();
			return;
		}

		if (nameLen >= 50) {
			Toast.makeText(owner.activity, R.string.tomoretext, Toast.LENGTH_LONG).show();
			return;
		}

		// For example, a valid name with a 50-character nickname stops here with the too-long
		// toast.
		nameLen = nick.length();

		if (nameLen == 0) {
			Toast.makeText(owner.activity, R.string.inputmsg, Toast.LENGTH_LONG).show();
			return;
		}

		if (nameLen >= 50) {
			Toast.makeText(owner.activity, R.string.tomoretext, Toast.LENGTH_LONG).show();
			return;
		}

		nameLen = phone.length();

		if (nameLen == 0) {
			Toast.makeText(owner.activity, R.string.inputmsg, Toast.LENGTH_LONG).show();
			return;
		}

		if (nameLen >= 50) {
			Toast.makeText(owner.activity, R.string.tomoretext, Toast.LENGTH_LONG).show();
			return;
		}

		// Mobile, home, fax, qq and note may be empty, but each must stay under 50 characters.
		// Email, sex, address, company and title get no length check.
		nameLen = mobile.length();

		if (nameLen >= 50) {
			Toast.makeText(owner.activity, R.string.tomoretext, Toast.LENGTH_LONG).show();
			return;
		}

		nameLen = home.length();

		if (nameLen >= 50) {
			Toast.makeText(owner.activity, R.string.tomoretext, Toast.LENGTH_LONG).show();
			return;
		}

		nameLen = fax.length();

		if (nameLen >= 50) {
			Toast.makeText(owner.activity, R.string.tomoretext, Toast.LENGTH_LONG).show();
			return;
		}

		nameLen = qq.length();

		if (nameLen >= 50) {
			Toast.makeText(owner.activity, R.string.tomoretext, Toast.LENGTH_LONG).show();
			return;
		}

		nameLen = note.length();

		if (nameLen >= 50) {
			Toast.makeText(owner.activity, R.string.tomoretext, Toast.LENGTH_LONG).show();
			return;
		}

		// Both paths pass fields in the order name, nick, email, phone, title, sex, company,
		// address, mobile, home, fax, qq, note. This differs from the order they are read. The
		// adapter reloads before the confirmation toast.
		if (contact != null) {
			String id = contact.getId();
			owner.contactData.updateContact(id, name, nick, email, phone, title, sex, company, address, mobile, home, fax, qq, note);
			owner.refresh();
			Toast.makeText(owner.activity, R.string.infoedited, Toast.LENGTH_LONG).show();
		} else {
			owner.contactData.addContact(teamKey, name, nick, email, phone, title, sex, company, address, mobile, home, fax, qq, note);
			owner.refresh();
			Toast.makeText(owner.activity, R.string.inserted, Toast.LENGTH_LONG).show();
		}
	}
}
