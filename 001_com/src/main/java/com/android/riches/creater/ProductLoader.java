package com.android.riches.creater;

import com.android.riches.creater.idata.HomeData;

/**
 * Gets the shop's model names when the start could not, off the UI thread, then has the
 * controller's handler load the shop goods (message 5).
 */
final class ProductLoader implements Runnable {

	final HomePageController controller;

	ProductLoader(HomePageController controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		if (HomeData.shopModelNames == null) {
			LoadingActivity.loadHomeData();
		}
		controller.handler.sendEmptyMessage(5);
	}
}
