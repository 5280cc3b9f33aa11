/*
 * Runs on the UI thread once a `CardRecognizeTask` finishes. It dismisses the shared progress
 * dialog and then hands the result to the callback.
 */
package com.android.riches.creater.utils;

final class ResultDelivery implements Runnable {
    final CardRecognizeTask task;
    private final ResultCallback callback;
    private final String result;

    ResultDelivery(CardRecognizeTask task, ResultCallback callback, String result) {
        this.task = task;
        this.callback = callback;
        this.result = result;
    }

    @Override
    public final void run() {
        // The dialog check gates everything. If the dialog was already dismissed elsewhere, the
        // result is dropped and the callback is never called, even when one was given.
        if(ProgressDialogUtils.isDialogShowing()) {
            ProgressDialogUtils.dismissDialog();
            if(this.callback != null) {
                this.callback.onResult(this.result);
            }
        }
    }
}
