/*
 * Applies the results of the controller's background tasks on the handler's thread. Codes 1 and 2
 * load parsed lists into the all-orders and my-orders adapters, then queue 0 or 3. Codes 0 and 3
 * close the progress dialog only if the matching list is still visible. Code 5 shows success and,
 * from the all-orders tab, switches to my orders; code 4 shows the text in the "error" extra.
 */
package com.android.riches.creater.orderclass;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.riches.creater.R;
import com.android.riches.creater.utils.ProgressDialogUtils;
import com.android.riches.creater.utils.ToastUtil;

import java.util.ArrayList;

final class OrderClassControllerHandler extends Handler {

	final OrderClassController controller;

	OrderClassControllerHandler(OrderClassController controller) {
		this.controller = controller;
	}

	public final void handleMessage(Message msg) {
		switch (msg.what) {
		// 关闭加载提示框
		case 0:
			// The visibility check means a load that finishes after the user switched tabs leaves
			// the other tab's dialog open.
			if (controller.activity.lvOrderClass.isShown()) {
				ProgressDialogUtils.dismissDialog();
			}
			break;

		// 显示全部预约列表的检索结果
		case 1:
			ArrayList list = (ArrayList) msg.getData().getSerializable("data");
			controller.orderClassAdapter.setOrders(list);
			sendEmptyMessage(0);
			break;

		// 显示我的预约列表的检索结果
		case 2:
			list = (ArrayList) msg.getData().getSerializable("data");
			controller.myOrderAdapter.setOrders(list);
			sendEmptyMessage(3);
			if (list.size() == 0) {
				ToastUtil.showToast(controller.activity,R.string.clsnorecord, Toast.LENGTH_LONG);
			}
			break;

		// 关闭加载提示框
		case 3:
			if (controller.activity.lvOrderClassMine.isShown()) {
				ProgressDialogUtils.dismissDialog();
			}
			break;

		// 预约成功
		case 5:
			ToastUtil.showToast(controller.activity, R.string.ordersuc, Toast.LENGTH_LONG);
			if (controller.activity.lvOrderClass.isShown()) {
				// showMyOrders switches tabs and reloads the user's orders, so the new booking
				// shows up there.
				controller.showMyOrders();
			}
			break;

		case 4:
			// 预约失败
			ToastUtil.showToast(controller.activity, msg.getData().getString("error"), Toast.LENGTH_LONG);
			break;
		}
	}

}
