package com.android.riches.creater.chat.activities.friends;

import android.widget.AbsListView;

/**
 * Pauses icon fetching while the member list scrolls.
 */
final class GrouperScrollListener implements AbsListView.OnScrollListener {
	final GrouperListActivity activity;

	GrouperScrollListener(GrouperListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		activity.adapter.loadImages = scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
		if (activity.adapter.loadImages) {
			activity.adapter.notifyDataSetChanged();
		}
	}
}
