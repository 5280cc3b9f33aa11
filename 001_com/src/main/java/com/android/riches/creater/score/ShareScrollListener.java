package com.android.riches.creater.score;

import android.widget.AbsListView;

final class ShareScrollListener implements AbsListView.OnScrollListener {
    final ShareClassActivity activity;

    ShareScrollListener(ShareClassActivity activitys) {
        this.activity = activitys;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            // 0 is SCROLL_STATE_IDLE: allow icon loading and redraw the visible rows. While
            // scrolling, uncached rows show only placeholders.
            case 0:
                activity.adapter.setLoading(true);
                activity.adapter.notifyDataSetChanged();
                break;

            default:
                activity.adapter.setLoading(false);
                break;
        }
    }
}
