package com.android.riches.creater.alipay;

import android.content.DialogInterface;

final class LeaveClickListener implements DialogInterface.OnClickListener {
    final AlipayActivity activity;

    LeaveClickListener(AlipayActivity alipayactivity) {
        activity = alipayactivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        activity.finish();
    }
}
