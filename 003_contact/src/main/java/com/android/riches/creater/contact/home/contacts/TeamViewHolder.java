/*
 * Caches the checkbox and five buttons of a team header and wires them for one group position.
 * findViews must run before setListeners and updateButtons, because both read the button fields.
 * updateButtons decides which buttons appear for the position and keeps the show/hide icon
 * matching the list view's expanded state.
 */
package com.android.riches.creater.contact.home.contacts;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.android.riches.creater.contact.R;

final class TeamViewHolder {
	final ContactsAdapter owner;

	CheckBox checkBox;
	Button syncButton;
	Button addContactButton;
	Button editTeamButton;
	Button deleteTeamButton;
	Button displayButton;

	private TeamViewHolder(ContactsAdapter owner) {
		this.owner = owner;
	}

	/**
	 * The byte argument is ignored and only selects this package-visible constructor.
	 */
	TeamViewHolder(ContactsAdapter owner, byte unused) {
		this(owner);
	}

	static void setListeners(TeamViewHolder holder, int groupPosition) {
		// One listener serves all five buttons and tells them apart by view id. It holds the
		// position, so each call builds a new one for the given group.
		TeamClickListener listener = new TeamClickListener(holder, groupPosition, (byte) 0);
		holder.syncButton.setOnClickListener(listener);
		holder.addContactButton.setOnClickListener(listener);
		holder.editTeamButton.setOnClickListener(listener);
		holder.deleteTeamButton.setOnClickListener(listener);
		holder.displayButton.setOnClickListener(listener);
	}

	static void findViews(TeamViewHolder holder, View view) {
		holder.checkBox = (CheckBox) view.findViewById(R.id.cbox_team);
		holder.syncButton = (Button) view.findViewById(R.id.btn_sync_contact);
		holder.addContactButton = (Button) view.findViewById(R.id.btn_add_contact);
		holder.editTeamButton = (Button) view.findViewById(R.id.btn_edit_team);
		holder.deleteTeamButton = (Button) view.findViewById(R.id.btn_delete_team);
		holder.displayButton = (Button) view.findViewById(R.id.btn_display_team);
	}

	// The first group shows the sync button instead of the edit and delete buttons.
	static void updateButtons(TeamViewHolder holder, int groupPosition) {
		if (groupPosition == 0) {
			holder.editTeamButton.setVisibility(View.GONE);
			holder.deleteTeamButton.setVisibility(View.GONE);
			holder.syncButton.setVisibility(View.VISIBLE);
		} else {
			// Any position other than 0, for example 3, reverses the first branch: sync hidden,
			// edit and delete shown.
			holder.syncButton.setVisibility(View.GONE);
			holder.editTeamButton.setVisibility(View.VISIBLE);
			holder.deleteTeamButton.setVisibility(View.VISIBLE);
		}
		// The icon is set on every bind from the list view's state: down when expanded and up when
		// collapsed, the same mapping TeamClickListener uses.
		holder.displayButton.setBackgroundResource(holder.owner.listView.isGroupExpanded(groupPosition)
				? R.drawable.selector_btn_down : R.drawable.selector_btn_up);
	}
}
