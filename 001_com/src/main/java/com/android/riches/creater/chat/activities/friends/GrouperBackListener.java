package com.android.riches.creater.chat.activities.friends;

import android.view.View;

final class GrouperBackListener implements View.OnClickListener {
	final GrouperListActivity activity;

	GrouperBackListener(GrouperListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
