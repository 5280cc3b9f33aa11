/*
 * Handles the five buttons of one team header by view id, using the group position captured when
 * bound. Show/hide toggles the group in the adapter's list view. Delete, add contact and edit pass
 * the team at that position to ContactsAdapter helpers, and sync asks the activity to sync
 * contacts.
 */
package com.android.riches.creater.contact.home.contacts;

import android.view.View;

import com.android.riches.creater.contact.R;

final class TeamClickListener implements View.OnClickListener {
	final TeamViewHolder owner;
	private int groupPosition;

	private TeamClickListener(TeamViewHolder owner, int pos) {
		this.owner = owner;
		this.groupPosition = pos;
	}

	TeamClickListener(TeamViewHolder owner, int pos, byte unused) {
		this(owner, pos);
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_display_team:
			// expandGroup returns false when the group was already expanded, so that case
			// collapses it and shows the up icon. Otherwise the group has just expanded and gets
			// the down icon.
			if (!owner.owner.listView.expandGroup(groupPosition)) {
				owner.owner.listView.collapseGroup(groupPosition);
				owner.displayButton.setBackgroundResource(R.drawable.selector_btn_up);
			} else {
				owner.displayButton.setBackgroundResource(R.drawable.selector_btn_down);
			}
			break;
		case R.id.btn_delete_team:
			ContactsAdapter.deleteTeam(owner.owner, owner.owner.getTeam(groupPosition));
			break;
		case R.id.btn_add_contact:
			ContactsAdapter.showContactDialog(owner.owner, null, owner.owner.getTeam(groupPosition).getId());
			break;
		case R.id.btn_edit_team:
			ContactsAdapter.showTeamDialog(owner.owner, owner.owner.getTeam(groupPosition));
			break;
		case R.id.btn_sync_contact:
			owner.owner.activity.syncContacts();
			break;
		}
	}
}
