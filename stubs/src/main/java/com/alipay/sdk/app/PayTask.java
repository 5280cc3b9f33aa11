/*
 * Stands in for the Alipay payment SDK's PayTask. Alipay can't be had here: no money moves and
 * the stand-in answers as the SDK does when the user leaves the pay page, resultStatus={6001}
 * (cancelled), or {4000} (failed) for an order without a sign. Tests alone may set
 * resultStatus to "9000" to follow the paid path; the answer then carries the order as the SDK's
 * result does.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	/** The status answered for a signed order; the app never changes it. */
	public static volatile String resultStatus = "6001";

	public PayTask(Activity activity) {
	}

	public String pay(String orderInfo) {
		String status = orderInfo == null || !orderInfo.contains("&sign=") ? "4000" : resultStatus;
		String memo = "9000".equals(status) ? "" : "6001".equals(status) ? "用户中途取消" : "订单信息错误";
		String result = "9000".equals(status) ? orderInfo + "&success=\"true\"" : "";
		return "resultStatus={" + status + "};memo={" + memo + "};result={" + result + "}";
	}
}
