/*
 * Turns cancelling a dialog into a back-key press on the stored activity, so the activity's own
 * onKeyDown handling decides what happens next; the key event passed along is null.
 */
package com.android.riches.creater.alipay;

import android.app.Activity;
import android.content.DialogInterface;

final class BackKeyCancelListener implements DialogInterface.OnCancelListener {
    Activity activity;

    BackKeyCancelListener(Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialoginterface) {
        // 4 is the back key code
        activity.onKeyDown(4, null);
    }
}
