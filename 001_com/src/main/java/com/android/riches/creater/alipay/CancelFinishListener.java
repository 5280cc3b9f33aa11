/*
 * Closes the owning AlipayActivity when the dialog it is attached to is cancelled.
 */
package com.android.riches.creater.alipay;

import android.content.DialogInterface;

final class CancelFinishListener implements DialogInterface.OnCancelListener {
    final AlipayActivity activity;

    CancelFinishListener(AlipayActivity alipayactivity) {
        activity = alipayactivity;
    }

    @Override
    public final void onCancel(DialogInterface dialoginterface) {
        activity.finish();
    }
}
