/*
 * Stops the ringing alarm for good, storing count 0 through ClockPlayer, and then finishes the
 * clock activities through ActivityStack.
 */
package com.android.riches.creater.setup.clock;

import android.view.View;

import com.android.riches.creater.utils.ActivityStack;

final class StopAlarmClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public final void onClick(View view)
    {
        ClockPlayer.stopPlayback();
        ActivityStack.finishClockActivities();
    }

    final ClockActivity activity;

    StopAlarmClickListener(ClockActivity clockActivity)
    {
        activity = clockActivity;
    }
}
