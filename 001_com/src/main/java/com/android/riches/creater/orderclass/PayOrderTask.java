/*
 * Sends one payment request off the main thread. It posts op "zf" with the stored username, order
 * number, order id, amount and agent id to the order URL. A non-empty reply containing "ok" in any
 * letter case counts as success: it sends message 2 to the caller's handler and marks the row at
 * orderIndex paid. Any other reply sends message 1.
 */
package com.android.riches.creater.orderclass;

import android.content.Context;
import android.os.Handler;

import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.idata.ApiUrls;
import com.android.riches.creater.utils.HttpUtils;

import java.util.HashMap;

import app.launcher.AppConfig;

final class PayOrderTask implements Runnable {

	private final String orderNum;
	private final String orderId;
	private final String monty;
	private final Handler handler;
	private final Context context;
	private final int orderIndex;

	PayOrderTask(Context context, String orderNum, String orderId, String monty, Handler handler, int orderIndex) {
		this.context = context;
		this.orderNum = orderNum;
		this.orderId = orderId;
		this.monty = monty;
		this.handler = handler;
		this.orderIndex = orderIndex;
	}

	public final void run() {
		// 整理数据
		HashMap params = new HashMap();
		params.put("op", "zf");
		// 获取所保存的用户信息进行数据查询
		params.put("username", PreferenceStore.getUnameFile(context));
		params.put("num", orderNum);
		params.put("order", orderId);
		params.put("monty", monty);
		params.put("userId", AppConfig.getRawAgentId());
		String ret = HttpUtils.postFormIfOnline(context, ApiUrls.orderUrl, params);
		// An empty reply counts as failure.
		if(ret.length() > 0 && ret.toLowerCase().contains("ok")){
			handler.sendEmptyMessage(2);
			// The row index comes from the caller; -1 leaves every row unchanged.
			OrderClassController.myOrderAdapter.markPaid(orderIndex);
		}else{
			handler.sendEmptyMessage(1);
		}
	}

}
