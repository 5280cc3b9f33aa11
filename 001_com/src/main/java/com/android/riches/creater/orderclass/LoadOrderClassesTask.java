/*
 * Background job that loads every order class: it posts op "sel" to the order URL, parses the
 * reply into OrderClass objects with OrderParser and posts them as message 1 to the controller's
 * handler, which fills the "all orders" list.
 */
package com.android.riches.creater.orderclass;

import android.os.Message;

import com.android.riches.creater.idata.ApiUrls;
import com.android.riches.creater.utils.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;

final class LoadOrderClassesTask implements Runnable {

	final OrderClassController controller;

	LoadOrderClassesTask(OrderClassController controller) {
		this.controller = controller;
	}

	public final void run() {
		HashMap params = new HashMap();
		params.put("op", "sel");
		String ret = HttpUtils.postFormWithRetry(ApiUrls.orderUrl, params);
		OrderParser parser = new OrderParser();
		ArrayList orders = parser.parseOrderClasses(ret);
		Message msg = controller.handler.obtainMessage();
		msg.what = 1;
		msg.getData().putSerializable("data", orders);
		controller.handler.sendMessageDelayed(msg, 1200);
	}

}
