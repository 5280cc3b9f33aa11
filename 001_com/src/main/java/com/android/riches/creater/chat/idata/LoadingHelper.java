/*
 * Shows and hides a shared progress dialog, with a timer that dismisses it after a timeout.
 * showWithTimeout dismisses first, posts ShowProgressTask, cancels any running timer, then posts
 * TimerStarter, which schedules TimeoutTask to call dismiss.
 */
package com.android.riches.creater.chat.idata;

import android.app.Activity;
import android.app.ProgressDialog;

import java.util.Timer;

public final class LoadingHelper {
    static ProgressDialog progressDialog;

    static Timer timer;

    public static void dismiss(Activity activity) {
        // A null or finishing activity is skipped, so nothing is posted to it.
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(new DismissProgressTask());
        }
    }

    public static void showWithTimeout(Activity activity, int resId) {
        if (activity != null && !activity.isFinishing()) {
            dismiss(activity);
            activity.runOnUiThread(new ShowProgressTask(activity, resId));
            cancelTimer();
            activity.runOnUiThread(new TimerStarter(activity));
        }
    }

    static void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
    }
}
