package com.android.riches.creater.panels;

import android.widget.AbsListView;

import com.android.riches.creater.ItemAdapter;

final class GridScrollListener implements AbsListView.OnScrollListener {

	GridScrollListener(TypePanel owner, ItemAdapter adapter) {
		this.owner = owner;
		this.adapter = adapter;
	}

	public final void onScroll(AbsListView absListView, int i, int j, int k) {
	}

	public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
		// 0 is SCROLL_STATE_IDLE. Loading resumes and the grid redraws; while touching or
		// flinging, loading is off.
		if (scrollState == 0) {
			adapter.setLoadEnabled(true);
			adapter.notifyDataSetChanged();
		} else {
			adapter.setLoadEnabled(false);
		}
	}

	private final ItemAdapter adapter;
	final TypePanel owner;
}
