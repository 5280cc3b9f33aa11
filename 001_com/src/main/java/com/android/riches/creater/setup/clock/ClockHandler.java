/*
 * Closes the clock activity's drawer, when one exists, on message 0. DrawerOpenListener posts that
 * message with a 10 second delay after the drawer opens. Other message codes are ignored.
 */
package com.android.riches.creater.setup.clock;

import android.os.Handler;
import android.os.Message;

final class ClockHandler extends Handler
{

    ClockHandler(ClockActivity clockActivity)
    {
        activity = clockActivity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        switch(message.what)
        {
        default:
            break;

        case 0:
            if(activity.drawer != null)
                activity.drawer.animateClose();
            break;
        }
    }

    final ClockActivity activity;
}
