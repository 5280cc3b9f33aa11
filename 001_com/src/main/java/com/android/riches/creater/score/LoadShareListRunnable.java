/*
 * Background task that fetches the class list from ClassRepository off the UI thread. It then
 * posts a ShareListUpdater with the result to the activity's UI thread.
 */
package com.android.riches.creater.score;

import com.android.riches.creater.classes.ClassRepository;

import java.util.ArrayList;

final class LoadShareListRunnable implements Runnable {
    final ShareClassActivity activity;

    LoadShareListRunnable(ShareClassActivity shareActivity) {
        activity = shareActivity;
    }

    @Override
    public final void run() {
        ArrayList classes = ClassRepository.getClasses();
        activity.runOnUiThread(new ShareListUpdater(this, classes));
    }
}
