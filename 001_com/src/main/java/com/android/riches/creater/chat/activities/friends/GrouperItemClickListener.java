package com.android.riches.creater.chat.activities.friends;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a member asks the creator whether to remove him from the group.
 */
final class GrouperItemClickListener implements AdapterView.OnItemClickListener {
	final GrouperListActivity activity;

	GrouperItemClickListener(GrouperListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		GrouperListActivity.showDeleteGrouperDialog(activity, activity.group,
				(GroupMember) activity.adapter.getItem(position));
	}
}
