package com.android.riches.creater.product.index;

import android.widget.AbsListView;

/**
 * Icons are fetched only while the list rests; when it stops, the rows on show fetch theirs.
 */
final class ZmrsScrollListener implements AbsListView.OnScrollListener {
  final ShopIndexPanel panel;

  ZmrsScrollListener(ShopIndexPanel panel) {
    this.panel = panel;
  }

  @Override
  public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
  }

  @Override
  public final void onScrollStateChanged(AbsListView view, int scrollState) {
    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
      panel.zmrsAdapter.setLoadImages(true);
      panel.zmrsAdapter.notifyDataSetChanged();
    } else {
      panel.zmrsAdapter.setLoadImages(false);
    }
  }
}
