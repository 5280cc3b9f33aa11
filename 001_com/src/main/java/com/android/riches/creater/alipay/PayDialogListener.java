/*
 * Dialog button handler that starts a WeChat payment through AlipayActivity.startWxPay with the
 * two strings given at construction, in the same order.
 */
package com.android.riches.creater.alipay;

import android.content.DialogInterface;

final class PayDialogListener implements android.content.DialogInterface.OnClickListener {
    final AlipayActivity activity;
    private final String firstArg;
    private final String secondArg;

    PayDialogListener(AlipayActivity alipayactivity, String s, String s1) {
        activity = alipayactivity;
        firstArg = s;
        secondArg = s1;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        activity.startWxPay(firstArg, secondArg);
    }
}
