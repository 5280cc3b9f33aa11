/*
 * Sets ShareAdapter's loading flag from the list's scroll state. Any state other than idle, such
 * as touch scrolling or flinging, turns loading off; idle turns it back on and redraws the list.
 */
package com.android.riches.creater.score;

import android.widget.AbsListView;

final class ShareScrollListener implements AbsListView.OnScrollListener {
    final ShareClassActivity activity;

    ShareScrollListener(ShareClassActivity shareActivity) {
        this.activity = shareActivity;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            // Allow icon loading and redraw the visible rows. While
            // scrolling, uncached rows show only placeholders.
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                activity.adapter.setLoading(true);
                // The redraw is needed because rows drawn during scrolling kept placeholders, and
                // setLoading alone does not refresh them.
                activity.adapter.notifyDataSetChanged();
                break;

            default:
                activity.adapter.setLoading(false);
                break;
        }
    }
}
