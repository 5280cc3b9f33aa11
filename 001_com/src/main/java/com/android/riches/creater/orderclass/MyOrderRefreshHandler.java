/*
 * Runs on the thread that created MyOrderAdapter and redraws the list when an image loader posts
 * message 0; every other code is ignored.
 */
package com.android.riches.creater.orderclass;

import android.os.Handler;
import android.os.Message;

final class MyOrderRefreshHandler extends Handler {
	
	final MyOrderAdapter adapter;

	MyOrderRefreshHandler(MyOrderAdapter adapter) {
		this.adapter = adapter;
	}

	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			adapter.notifyDataSetChanged();// 内部改变了数据，管他是什么，只要更新显示就是了
			break;
		}
	}
	
}
