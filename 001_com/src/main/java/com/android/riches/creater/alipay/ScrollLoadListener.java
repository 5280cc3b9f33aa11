/*
 * Pauses remote icon loading in the product list while it scrolls and resumes it when scrolling
 * stops.
 */
package com.android.riches.creater.alipay;

import android.widget.AbsListView;

final class ScrollLoadListener implements android.widget.AbsListView.OnScrollListener {
    final AlipayActivity activity;

    ScrollLoadListener(AlipayActivity alipayactivity) {
        activity = alipayactivity;
    }

    @Override
    public final void onScroll(AbsListView abslistview, int i, int j, int k) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView abslistview, int i) {
        // 0 is SCROLL_STATE_IDLE; redrawing the list then loads the icons skipped during
        // scrolling.
        if (i == 0) {
            activity.adapter.setLoadImages(true);
            activity.adapter.notifyDataSetChanged();
        } else {
            activity.adapter.setLoadImages(false);
        }
    }
}
