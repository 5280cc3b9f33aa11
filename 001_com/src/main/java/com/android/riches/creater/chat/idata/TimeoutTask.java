/*
 * Timer task that, once its delay elapses on the Timer's thread, asks LoadingHelper to dismiss the
 * stored activity's progress dialog.
 */
package com.android.riches.creater.chat.idata;

import android.app.Activity;

import java.util.TimerTask;

final class TimeoutTask extends TimerTask {
    final TimerStarter starter;
    private final Activity activity;

    TimeoutTask(TimerStarter starter, Activity activity) {
        this.starter = starter;
        this.activity = activity;
    }

    @Override
    public final void run() {
        LoadingHelper.dismiss(activity);
    }
}
