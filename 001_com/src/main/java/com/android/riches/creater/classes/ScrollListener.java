/*
 * Tells the class list adapter whether the list is moving, so rows load uncached cover images only
 * while it is at rest.
 */
package com.android.riches.creater.classes;

import android.widget.AbsListView;

final class ScrollListener implements AbsListView.OnScrollListener {
    final ClassListController owner;

    ScrollListener(ClassListController owner) {
        this.owner = owner;
    }

    @Override
    public final void onScroll(final AbsListView absListView, final int firstVisibleItem,
            final int visibleItemCount, final int totalItemCount) {
    }

    @Override
    public final void onScrollStateChanged(final AbsListView absListView, final int scrollState) {
        // At rest the adapter is marked dirty and notified, so visible rows rebind and fetch the
        // covers skipped during scrolling; while scrolling only the flag is cleared, without a
        // redraw.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            this.owner.activity.classListAdapter.setDirty(true);
            this.owner.activity.classListAdapter.notifyDataSetChanged();
        } else {
            this.owner.activity.classListAdapter.setDirty(false);
        }
    }
}
