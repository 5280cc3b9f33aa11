/*
 * Dialog confirm action that renames one team to the trimmed text, with the same 1 to 49 character
 * rule as creating a team.
 */
package com.android.riches.creater.contact.home.contacts;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.android.riches.creater.contact.R;

final class RenameTeamListener implements DialogInterface.OnClickListener {
	final ContactsAdapter owner;
	private final EditText nameEdit;
	private final Team team;

	RenameTeamListener(ContactsAdapter owner, EditText nameEdit, Team team) {
		this.owner = owner;
		this.nameEdit = nameEdit;
		this.team = team;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		String name = nameEdit.getText().toString().trim();
		int len = name.length();
		// Only a valid name writes to storage and reloads. For example, a 50-character name shows
		// the too-long toast and the old name stays.
		if (len > 0 && len < 50) {
			owner.contactData.updateTeamName(team.getId(), name);
			owner.refresh();
		} else if (len == 0) {
			Toast.makeText(owner.activity, R.string.inputteamname, Toast.LENGTH_LONG).show();
		} else if (len >= 50) {
			Toast.makeText(owner.activity, R.string.tomoretext, Toast.LENGTH_LONG).show();
		}
	}
}
