/*
 * Confirm-button handler that forwards three strings to AlipayActivity.payWithAlipay.
 */
package com.android.riches.creater.alipay;

import android.content.DialogInterface;

final class PayConfirmListener implements android.content.DialogInterface.OnClickListener {
    final AlipayActivity activity;
    private final String firstArg;
    private final String thirdArg;
    private final String secondArg;

    PayConfirmListener(AlipayActivity alipayactivity, String s, String s1, String s2) {
        activity = alipayactivity;
        // The fields are named out of order, but onClick passes secondArg, firstArg, thirdArg,
        // which is exactly the constructor's s, s1, s2 order.
        secondArg = s;
        firstArg = s1;
        thirdArg = s2;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        activity.payWithAlipay(secondArg, firstArg, thirdArg);
    }
}
