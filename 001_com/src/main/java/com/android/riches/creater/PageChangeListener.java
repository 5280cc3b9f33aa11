/*
 * Keeps IndexActivity.currentPage in step with the pager. It restarts auto-scrolling so the next
 * automatic advance comes 3000 ms after the latest page change.
 */
package com.android.riches.creater;

import android.support.v4.view.ViewPager;

final class PageChangeListener
    implements ViewPager.OnPageChangeListener
{
    final IndexActivity activity;

    PageChangeListener(IndexActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int state)
    {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    @Override
    public final void onPageSelected(int position)
    {
        this.activity.currentPage = position;
        // Pending 0 messages are removed first, so at most one advance is scheduled at a time.
        this.activity.autoScrollHandler.removeMessages(0);
        this.activity.autoScrollHandler.sendEmptyMessageDelayed(0, 3000L);
    }
}
