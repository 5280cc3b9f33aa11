/*
 * Keeps the adapter from fetching uncached icons while the list moves, and redraws once it settles
 * so that visible rows load their real images.
 */
package com.android.riches.creater.video;

import android.widget.AbsListView;

final class VideoScrollListener implements AbsListView.OnScrollListener {
	final VideoController controller;

	VideoScrollListener(VideoController controller) {
		super();
		this.controller = controller;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			this.controller.adapter.setLoadImages(true);
			this.controller.adapter.notifyDataSetChanged();
		} else {
			// There is no redraw here, so rows bound during the scroll just get the placeholder.
			controller.adapter.setLoadImages(false);
		}

	}

}
