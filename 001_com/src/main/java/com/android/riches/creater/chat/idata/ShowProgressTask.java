package com.android.riches.creater.chat.idata;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * Shows the shared progress dialog with the given text; runs on the UI thread.
 */
final class ShowProgressTask implements Runnable {
    private final Activity activity;
    private final int resId;

    ShowProgressTask(Activity activity, int resId) {
        this.activity = activity;
        this.resId = resId;
    }

    @Override
    public final void run() {
        if (activity.isFinishing()) {
            return;
        }
        LoadingHelper.progressDialog = new ProgressDialog(activity);
        LoadingHelper.progressDialog.setMessage(activity.getString(resId));
        LoadingHelper.progressDialog.setCancelable(true);
        LoadingHelper.progressDialog.show();
    }
}
