/*
 * Dialog confirm action that deletes one team. Its id leaves checkedTeams first so no checked
 * entry outlives the team, then storage drops it and the adapter reloads.
 */
package com.android.riches.creater.contact.home.contacts;

import android.content.DialogInterface;

final class DeleteTeamListener implements DialogInterface.OnClickListener {
	final ContactsAdapter owner;
	private final Team team;

	DeleteTeamListener(ContactsAdapter owner, Team team) {
		this.owner = owner;
		this.team = team;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		String id = team.getId();
		owner.checkedTeams.remove(id);
		owner.contactData.deleteTeam(id);
		owner.refresh();
	}
}
