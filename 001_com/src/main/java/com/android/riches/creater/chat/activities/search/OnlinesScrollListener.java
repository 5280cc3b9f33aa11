/*
 * Scroll listener for the online-users list. It turns image loading off when scrolling starts and
 * back on when scrolling stops.
 */
package com.android.riches.creater.chat.activities.search;

import android.widget.AbsListView;

final class OnlinesScrollListener implements AbsListView.OnScrollListener {

    final SearchController controller;

    OnlinesScrollListener(SearchController controller) {
        this.controller = controller;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {// 当滚动停止时，加载当前显示的图片
            controller.onlinesAdapter.setLoadImages(true);
            // Only the idle case refreshes the adapter, so visible rows rebind and start fetching
            // their icons.
            controller.onlinesAdapter.notifyDataSetChanged();
        } else {// 开始滚动时就不要再加载图片啦
            controller.onlinesAdapter.setLoadImages(false);
        }
    }
}
