package com.android.riches.creater;

import android.os.Message;

import com.android.riches.creater.product.index.Product;
import com.android.riches.creater.product.index.ProductParser;
import com.android.riches.creater.utils.HttpUtils;

import java.util.ArrayList;

/**
 * Loads the product a link names (LaunchFlags.pendingUrl) off the UI thread and hands the first
 * one to Home's handler, with the title (the web request's zmr) under "".
 */
final class LoadUrlRunnable implements Runnable {

	final HomeActivity activity;
	private final String url;
	private final String title;

	LoadUrlRunnable(HomeActivity activity, String url, String title) {
		this.activity = activity;
		this.url = url;
		this.title = title;
	}

	@Override
	public final void run() {
		ArrayList products = null;
		try {
			products = ProductParser.parse(HttpUtils.get(url));
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (products == null || products.size() == 0) {
			activity.messageHandler.sendEmptyMessage(1);
			return;
		}
		Message msg = activity.messageHandler.obtainMessage(0);
		msg.getData().putSerializable("data", (Product) products.get(0));
		msg.getData().putString("", title == null ? "-1" : title);
		activity.messageHandler.sendMessage(msg);
	}
}
