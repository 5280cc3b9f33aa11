/*
 * Moves the IndexActivity pager forward one page, with animation, each time a message with what 0
 * arrives, and ignores other codes. Once the count runs past the last page it clamps currentPage
 * and calls goToLoading instead.
 */
package com.android.riches.creater;

import android.os.Handler;
import android.os.Message;

final class AutoScrollHandler extends Handler
{
    final IndexActivity activity;

    AutoScrollHandler(IndexActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        switch (msg.what)
        {
        default:
            return;
        case 0:
        }
        // With 4 pages lastIndex is 3. From currentPage 3 the increment gives 4, which is clamped
        // back to 3.
        int lastIndex = this.activity.pagerAdapter.getCount() - 1;
        this.activity.currentPage = this.activity.currentPage + 1;
        // Past the last page: stay there and move on
        if (this.activity.currentPage > lastIndex)
        {
            this.activity.currentPage = lastIndex;
            this.activity.goToLoading();
            return;
        }
        this.activity.viewPager.setCurrentItem(this.activity.currentPage, true);
    }
}
