package com.android.riches.creater.alipay;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.android.riches.creater.R;
import com.android.riches.creater.utils.ActivityStack;
import com.android.riches.creater.utils.ProgressDialogUtils;

/**
 * Hears the follow-up of a payment (the pay query, the order or product payment): 0 and 2 are
 * success, 1 is failure. Either way a dialog tells it; its button closes the buy screen.
 */
final class PayResultHandler extends Handler {
    final AlipayActivity activity;

    PayResultHandler(AlipayActivity alipayactivity) {
        super();
        activity = alipayactivity;
    }

    @Override
    public final void handleMessage(Message message) {
        ProgressDialogUtils.dismissDialog();
        int text;
        switch (message.what) {
            case 0:
            case 2:
                text = R.string.paysuccess;
                ActivityStack.refreshHomeActivities();
                break;
            case 1:
                text = R.string.payqueryfail;
                break;
            default:
                return;
        }
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity).setTitle(R.string.alipaytip).setMessage(text)
                .setPositiveButton(R.string.alipaysure, new FinishClickListener(this))
                .setOnCancelListener(new CancelFinishListener(activity)).create().show();
    }
}
