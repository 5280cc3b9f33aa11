/*
 * Dialog confirm action that creates a team from the trimmed name text, accepting 1 to 49
 * characters.
 */
package com.android.riches.creater.contact.home.contacts;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.android.riches.creater.contact.R;

final class NewTeamListener implements DialogInterface.OnClickListener {
	final ContactActivity activity;
	private final EditText nameEdit;

	NewTeamListener(ContactActivity activity, EditText nameEdit) {
		this.activity = activity;
		this.nameEdit = nameEdit;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		String teamName = nameEdit.getText().toString().trim();
		int len = teamName.length();
		// For example, "  Work " trims to length 4 and is added. An empty name, or one of 50 or
		// more characters, only shows a toast and adds nothing.
		if (len > 0 && len < 50) {
			activity.contactHelper.addTeam(teamName);
			activity.adapter.refresh();
		} else if (len == 0) {
			Toast.makeText(activity, R.string.inputteamname, Toast.LENGTH_LONG).show();
		} else if (len >= 50) {
			Toast.makeText(activity, R.string.tomoretext, Toast.LENGTH_LONG).show();
		}
	}
}
