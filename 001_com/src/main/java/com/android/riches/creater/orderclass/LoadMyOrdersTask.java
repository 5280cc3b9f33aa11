/*
 * Background job that fetches the signed-in user's own orders. It posts an "op" and "username"
 * form to the order URL and turns the reply into MyOrder objects through OrderParser. It then
 * hands the list to the controller's handler as message 2, and that handler fills the "my orders"
 * list on the main thread.
 */
package com.android.riches.creater.orderclass;

import android.os.Message;

import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.idata.ApiUrls;
import com.android.riches.creater.utils.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;

final class LoadMyOrdersTask implements Runnable {

	final OrderClassController controller;

	LoadMyOrdersTask(OrderClassController controller) {
		this.controller = controller;
	}

	public final void run() {
		HashMap paramsMine = new HashMap();
		// 获取所保存的用户信息进行数据查询
		paramsMine.put("op", "selpk");
		paramsMine.put("username", PreferenceStore.getUnameFile(controller.activity));
		String ret = HttpUtils.postFormWithRetry(ApiUrls.orderUrl, paramsMine);
		OrderParser parser = new OrderParser();
		ArrayList orders = parser.parseMyOrders(ret);
		Message msg = controller.handler.obtainMessage();
		msg.what = 2;
		msg.getData().putSerializable("data", orders);
		// Delivery waits 1200 ms after the reply arrives. The handler then fills the adapter and
		// closes the loading dialog.
		controller.handler.sendMessageDelayed(msg, 1200);
	}

}
