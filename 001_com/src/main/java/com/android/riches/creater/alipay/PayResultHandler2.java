/*
 * Main-thread handler for the Alipay result string, which arrives as message.obj with what == 1.
 * It cuts fields out of the string by marker positions. It counts the payment as successful only
 * when the status is 9000, the seller matches a fixed account and the total fee is positive. A
 * success is routed by the intent's which extra to the matching order, product, purchase or
 * login-saving call. A status other than 9000, or a parse failure, shows a not-finished dialog.
 */
package com.android.riches.creater.alipay;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.android.riches.creater.R;
import com.android.riches.creater.buyzmr.BuyZmrActivity;
import com.android.riches.creater.orderclass.OrderClassController;
import com.android.riches.creater.product.pay.ProductPayHelper;
import com.android.riches.creater.setup.SetupManager;
import com.android.riches.creater.stats.EventReporter;
import com.android.riches.creater.utils.LogUtils;

final class PayResultHandler2 extends Handler {
    final AlipayActivity activity;

    PayResultHandler2(AlipayActivity alipayactivity) {
        super();
        activity = alipayactivity;
    }

    @Override
    public final void handleMessage(Message message) {
        try {
            // message.obj must be a String; any other type throws ClassCastException, which the
            // outer catch only prints.
            String s = (String) message.obj;
            LogUtils.logLabeled("pay result", s);
            LogUtils.logLabeled(AlipayActivity.TAG, s);
            // Only what == 1 is handled; any other value just reaches super.handleMessage.
            switch (message.what) {
                case 1:
                    activity.dismissProgress();
                    String s1 = AlipayActivity.TAG;
                    try {
                        int i = s.indexOf("resultStatus=");
                        // Each field is cut between two markers, using the marker length as the
                        // offset. "resultStatus={" is 14 characters, so for
                        // ...resultStatus={9000};memo=... the substring is 9000. A marker missing
                        // from the string makes indexOf return -1 and substring throw; that lands
                        // in the catch below and shows the not-finished dialog.
                        if (s.substring("resultStatus={".length() + i, s.indexOf("};memo=")).equals("9000")) {
                            String s2 = s.substring(14 + s.indexOf("resultStatus={"), s.indexOf("};memo={"));
                            // 8, 11 and 13 are the lengths of "&seller=", "&total_fee=" and
                            // "out_trade_no=". Double quotes around the values are stripped, so
                            // total_fee="0.01" yields 0.01.
                            String s3 = s.substring(8 + s.indexOf("&seller="), s.indexOf("&out_trade_no=")).replace("\"", "");
                            String s4 = s.substring(11 + s.indexOf("&total_fee="), s.indexOf("&notify_url=")).replace("\"", "");
                            String s5 = s.substring(13 + s.indexOf("out_trade_no="), s.indexOf("&subject=")).replace("\"", "");
                            boolean flag;
                            int j;
                            String s6;
                            int k;
                            // Success also needs the seller to equal the fixed account and a total
                            // fee above zero. Otherwise nothing further happens, and no dialog is
                            // shown.
                            if (s2.equals("9000") && s3.equals("payee@merchant.example") && Double.valueOf(s4).doubleValue() > 0.0D) {
                                flag = true;
                            } else {
                                flag = false;
                            }
                            if (flag) {
                                Intent intent = activity.getIntent();
                                if (intent != null) {
                                    // A missing intent counts as which 1, the default branch, so
                                    // the case 2 code never reads a null intent.
                                    j = intent.getIntExtra("which", 1);
                                } else {
                                    j = 1;
                                }
                                switch (j) {
                                    case 2:
                                        s6 = intent.getStringExtra("ordernum");
                                        if (s6 == null) {
                                            s6 = "";
                                        }
                                        k = intent.getIntExtra("position", -1);
                                        OrderClassController.pay(activity, activity.resultHandler, s4, s5, s6, k);
                                        break;

                                    case 4:
                                        ProductPayHelper.payProduct(activity, s5, activity.resultHandler);
                                        break;

                                    case 3:
                                        ProductPayHelper.payProductByType(activity, s5, activity.resultHandler);
                                        break;

                                    case 5:
                                        BuyZmrActivity.pay(activity, activity.resultHandler, s4, s5);
                                        break;

                                    default:
                                        // Which 1, and any value without its own case, saves login
                                        // info with the fee and trade number.
                                        SetupManager.saveLoginInfo(activity, activity.resultHandler, s4, s5);
                                        break;
                                }

                                // Event 1 is reported only after a verified success; a status
                                // other than 9000 reports event 0 instead.
                                EventReporter.log(activity, 1);
                            }
                        } else {

                            String s7 = activity.getString(R.string.alipaytip);
                            String s8 = activity.getString(R.string.alipaynotfinished);

                            DialogUtils.showDialog(activity, s7, s8, activity.getWhich());
                            EventReporter.log(activity, 0);
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        String s9 = activity.getString(R.string.alipaytip);
                        String s10 = activity.getString(R.string.alipaynotfinished);
                        DialogUtils.showDialog(activity, s9, s10, activity.getWhich());

                    }
                    break;
            }
            super.handleMessage(message);
        } catch (Exception exception1) {
            exception1.printStackTrace();
        }
    }
}
