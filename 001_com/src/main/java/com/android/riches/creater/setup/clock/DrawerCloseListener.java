package com.android.riches.creater.setup.clock;

final class DrawerCloseListener
    implements android.widget.SlidingDrawer.OnDrawerCloseListener
{

    @Override
    public final void onDrawerClosed()
    {
        // 0 is View.VISIBLE. This undoes the hide applied when the drawer opened.
        activity.nextLayout.setVisibility(0);
    }

    final ClockActivity activity;

    DrawerCloseListener(ClockActivity clockactivity)
    {
        activity = clockactivity;
    }
}
