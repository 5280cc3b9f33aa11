/*
 * Turns row image loading off while the record list scrolls or flings and back on once it stops,
 * then redraws so rows left with default pictures load their images.
 */
package com.android.riches.creater.games.programe;

import android.widget.AbsListView;

final class RecordScrollListener implements AbsListView.OnScrollListener {
	final ProgrameRecordActivity activity;

	RecordScrollListener(ProgrameRecordActivity activity) {
		this.activity = activity;
	}

	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		// Only the idle state redraws; during a scroll the flag changes without a redraw, so only
		// rows bound from then on use it.
		if (scrollState == SCROLL_STATE_IDLE) {
			activity.adapter.setShowImages(true);
			activity.adapter.notifyDataSetChanged();
		} else {
			activity.adapter.setShowImages(false);
		}
	}
}
