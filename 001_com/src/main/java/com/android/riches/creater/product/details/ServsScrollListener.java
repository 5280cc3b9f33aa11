/*
 * Pauses avatar downloads in the customer-service list while it scrolls. Any state other than idle
 * turns loading off. When the list becomes idle again, loading is turned back on and the rows are
 * refreshed so the visible ones fetch their images.
 */
package com.android.riches.creater.product.details;

import android.widget.AbsListView;

final class ServsScrollListener implements AbsListView.OnScrollListener {
	final CServsActivity activity;
	private final CServsAdapter adapter;
	
	ServsScrollListener(CServsActivity activity, CServsAdapter adapter){
		this.activity = activity;
		this.adapter = adapter;
	}
	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
			adapter.setLoadImages(true);
			adapter.notifyDataSetChanged();
		}else {
			adapter.setLoadImages(false);
		}
	}
}
