/*
 * Skips icon loading while the prize record list moves. Any state other than idle turns icons off;
 * idle turns them back on and redraws the visible rows so their icons can load.
 */
package com.android.riches.creater.games.wishtree;

import android.widget.AbsListView;

final class RecordScrollListener implements AbsListView.OnScrollListener {
	final GameWishTree activity;
	private final PrizeRecordAdapter adapter;

	RecordScrollListener(GameWishTree activity, PrizeRecordAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			// 暂停滚动时加载用户头像图片
			this.adapter.setIconsLoaded(true);
			// 刷新列表
			this.adapter.notifyDataSetChanged();
		} else {
			this.adapter.setIconsLoaded(false);
		}
	}
}
