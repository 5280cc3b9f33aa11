/*
 * Runs on the UI thread to replace LoadingHelper's shared timer with a new one and schedule a
 * TimeoutTask 15000 ms later.
 */
package com.android.riches.creater.chat.idata;

import android.app.Activity;

import java.util.Timer;

final class TimerStarter implements Runnable {
    private final Activity activity;

    TimerStarter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        LoadingHelper.timer = new Timer();
        LoadingHelper.timer.schedule(
                new TimeoutTask(this, activity), 15000L);
    }
}
