/*
 * When the alarm screen's drawer opens, pauses the ringing once per activity and hides nextLayout.
 * It also schedules message 0, so ClockHandler closes the drawer 10 seconds later. removeMessages
 * runs first, so only one close stays pending.
 */
package com.android.riches.creater.setup.clock;

import android.view.View;

final class DrawerOpenListener
    implements android.widget.SlidingDrawer.OnDrawerOpenListener
{

    @Override
    public final void onDrawerOpened()
    {
        if(!activity.handled)
        {
            activity.handled = true;
            ClockPlayer.pauseAlarm();
        }
        activity.handler.removeMessages(0);
        activity.handler.sendEmptyMessageDelayed(0, 10000L);
        activity.nextLayout.setVisibility(View.INVISIBLE);
    }

    final ClockActivity activity;

    DrawerOpenListener(ClockActivity clockActivity)
    {
        activity = clockActivity;
    }
}
