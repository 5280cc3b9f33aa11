package com.android.riches.creater.chat.activities.tracking;

import android.app.Activity;

import com.android.riches.creater.report.EventReporter;

/**
 * Reports each chat screen the user opens to the event log.
 */
public final class ChatActivityTracker {

    public static void track(Activity activity) {
        EventReporter.reportResume(activity, activity.getClass().getSimpleName());
    }
}
