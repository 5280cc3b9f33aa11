/*
 * Dialog button handler that asks HomeActivity to show its products tab and then finishes the
 * activity held by the given PayResultHandler.
 */
package com.android.riches.creater.alipay;

import android.content.DialogInterface;

import com.android.riches.creater.HomeActivity;

final class FinishClickListener implements DialogInterface.OnClickListener {
    final PayResultHandler host;

    FinishClickListener(PayResultHandler payresulthandler) {
        host = payresulthandler;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        HomeActivity.showProductsTab();

        host.activity.finish();
    }
}
