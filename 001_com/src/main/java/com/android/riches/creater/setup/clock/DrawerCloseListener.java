package com.android.riches.creater.setup.clock;

import android.view.View;

final class DrawerCloseListener
    implements android.widget.SlidingDrawer.OnDrawerCloseListener
{

    @Override
    public final void onDrawerClosed()
    {
        // This undoes the hide applied when the drawer opened.
        activity.nextLayout.setVisibility(View.VISIBLE);
    }

    final ClockActivity activity;

    DrawerCloseListener(ClockActivity clockActivity)
    {
        activity = clockActivity;
    }
}
