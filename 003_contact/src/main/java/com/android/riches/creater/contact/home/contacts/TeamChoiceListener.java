/*
 * Records the team tapped in a choice dialog by storing its id in the adapter's teamId, which the
 * move listeners read on confirm.
 */
package com.android.riches.creater.contact.home.contacts;

import android.content.DialogInterface;

import java.util.ArrayList;

final class TeamChoiceListener implements DialogInterface.OnClickListener {
	final ContactsAdapter owner;
	private final ArrayList teams;

	TeamChoiceListener(ContactsAdapter owner, ArrayList teams) {
		this.owner = owner;
		this.teams = teams;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// which indexes the same list the dialog displays.
		Team currentTeam = (Team) teams.get(which);
		owner.teamId = currentTeam.getId();
	}
}
