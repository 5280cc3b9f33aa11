package com.android.riches.creater.alipay;

import android.app.AlertDialog;

import com.android.riches.creater.R;

/**
 * The dialog of an unfinished payment: stay to try again, or leave the buy screen. When an order
 * or a product was being paid (which is not 1) there is nothing else to choose, so leaving is
 * the only button.
 */
final class DialogUtils {

    static void showDialog(AlipayActivity activity, String title, String message, int which) {
        if (activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(message);
        if (which == 1) {
            builder.setPositiveButton(R.string.alipayretry, null);
        }
        builder.setNegativeButton(R.string.alipayleave, new LeaveClickListener(activity))
                .setOnCancelListener(new BackKeyCancelListener(activity)).create().show();
    }
}
