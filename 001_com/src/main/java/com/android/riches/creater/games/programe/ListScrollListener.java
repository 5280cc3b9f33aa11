/*
 * Turns file browser loading on or off as the list scrolls: it is on only while the list is idle,
 * and the visible rows are redrawn once scrolling stops.
 */
package com.android.riches.creater.games.programe;

import android.widget.AbsListView;

import com.android.riches.creater.utils.filebrowser.FileBrowserAdapter;

final class ListScrollListener implements AbsListView.OnScrollListener {
	final UserIconPicker picker;
	private final FileBrowserAdapter adapter;

	ListScrollListener(UserIconPicker picker, FileBrowserAdapter adapter) {
		this.picker = picker;
		this.adapter = adapter;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			this.adapter.setLoadEnabled(true);
			// Redraws the visible rows so that any row drawn while loading was off is filled in
			// now.
			this.adapter.notifyDataSetChanged();
		} else {
			this.adapter.setLoadEnabled(false);
		}
	}
}
