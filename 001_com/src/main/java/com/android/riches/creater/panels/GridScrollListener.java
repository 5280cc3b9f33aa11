/*
 * TypePanel gives each of its four pager grids one of these listeners, paired with that grid's own
 * adapter, so scrolling one grid pauses loading in that grid only.
 */
package com.android.riches.creater.panels;

import android.widget.AbsListView;

import com.android.riches.creater.ItemAdapter;

final class GridScrollListener implements AbsListView.OnScrollListener {

	GridScrollListener(TypePanel owner, ItemAdapter adapter) {
		this.owner = owner;
		this.adapter = adapter;
	}

	/**
	 * The scroll position is not used; only changes of scroll state matter.
	 */
	public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
		// Loading resumes and the grid redraws; while touching or flinging, loading is off.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			adapter.setLoadEnabled(true);
			adapter.notifyDataSetChanged();
		} else {
			adapter.setLoadEnabled(false);
		}
	}

	private final ItemAdapter adapter;
	final TypePanel owner;
}
