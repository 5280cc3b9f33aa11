package com.android.riches.creater.chat.idata;

/**
 * Closes the shared progress dialog, if one is showing; runs on the UI thread.
 */
final class DismissProgressTask implements Runnable {

    @Override
    public final void run() {
        if (LoadingHelper.progressDialog != null) {
            try {
                LoadingHelper.progressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                // its window is gone with its activity
            }
            LoadingHelper.progressDialog = null;
        }
    }
}
