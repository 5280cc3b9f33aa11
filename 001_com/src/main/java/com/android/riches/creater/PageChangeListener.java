package com.android.riches.creater;

import android.support.v4.view.ViewPager;

final class PageChangeListener
    implements ViewPager.OnPageChangeListener
{
    final IndexActivity activity;

    PageChangeListener(IndexActivity paramIndexActivity)
    {
        this.activity = paramIndexActivity;
    }

    @Override
    public final void onPageScrollStateChanged(int paramInt)
    {
    }

    @Override
    public final void onPageScrolled(int paramInt1, float paramFloat, int paramInt2)
    {
    }

    @Override
    public final void onPageSelected(int paramInt)
    {
        this.activity.currentPage = paramInt;
        // Removing the pending tick first keeps at most one queued, so every selection restarts
        // the full 3-second wait.
        this.activity.autoScrollHandler.removeMessages(0);
        this.activity.autoScrollHandler.sendEmptyMessageDelayed(0, 3000L);
    }
}
