/*
 * Keeps a team checkbox in step with the adapter's checkedTeams and with the checked keys of every
 * contact in that group, then redraws the list.
 */
package com.android.riches.creater.contact.home.contacts;

import android.widget.CompoundButton;

final class TeamCheckListener implements CompoundButton.OnCheckedChangeListener {
	final ContactsAdapter owner;
	private final Team team;
	private final int groupPosition;

	TeamCheckListener(ContactsAdapter owner, Team team, int pos) {
		this.owner = owner;
		this.team = team;
		this.groupPosition = pos;
	}


	@Override
	public final void onCheckedChanged(CompoundButton button, boolean checked) {
		if (checked) {
			if (!owner.checkedTeams.contains(team.getId())) {
				owner.checkedTeams.add(team.getId());
			}

			int size = owner.getChildrenCount(groupPosition);
			String key = "";

			for (int i = 0; i < size; ++i) {
				// Keys are group position, comma, child index. For example, group 2 with three
				// children gives "2,0", "2,1" and "2,2".
				key = String.valueOf(groupPosition) + ',' + i;
				if (!owner.checkedContacts.contains(key)) {
					owner.checkedContacts.add(key);
				}
			}
		} else {
			owner.checkedTeams.remove(team.getId());

			int size = owner.getChildrenCount(groupPosition);
			String key = "";

			// Unchecking removes the same keys, including ones that were checked one by one.
			for (int i = 0; i < size; ++i) {
				key = String.valueOf(groupPosition) + ',' + i;
				owner.checkedContacts.remove(key);
			}
		}

		owner.notifyDataSetChanged();
	}
}
