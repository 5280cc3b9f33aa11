package com.android.riches.creater;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.riches.creater.notify.NoticeBean;
import com.android.riches.creater.utils.ProgressDialogUtils;
import com.android.riches.creater.utils.ToastUtil;

/**
 * Home's UI-thread handler, for HomeActivity's runnables and for HomePageController's loaders.
 * 0: a product loaded from a link (LoadUrlRunnable) is shown; 1: the link gave nothing;
 * 2: the current notice (InitRunnable) is kept for the notice tap; 3: a page loader failed;
 * 4: the user info is loaded (UserTestLoader); 5: the shop goods are to be loaded (ProductLoader).
 */
final class HomeHandler extends Handler {

	private final HomeActivity home;
	/** The controller builds its handler before its activity field is set, so it is read late. */
	private final HomePageController controller;

	HomeHandler(HomeActivity activity) {
		this.home = activity;
		this.controller = null;
	}

	HomeHandler(HomePageController controller) {
		this.home = null;
		this.controller = controller;
	}

	@Override
	public final void handleMessage(Message msg) {
		HomeActivity activity = controller != null ? controller.activity : home;
		switch (msg.what) {
		case 0:
			HomeActivity.showProductDetails(msg);
			break;
		case 1:
			ProgressDialogUtils.dismissDialog();
			ToastUtil.show(activity, R.string.readfail, Toast.LENGTH_LONG);
			break;
		case 2:
			activity.noticeBean = (NoticeBean) msg.getData().getSerializable("data");
			break;
		case 3:
			ProgressDialogUtils.dismissDialog();
			HomeActivity.homePage.showNetError();
			break;
		case 4:
			ProgressDialogUtils.dismissDialog();
			activity.userInfoController.fillInfo();
			break;
		case 5:
			if (activity.productIndexPanel != null) {
				activity.productIndexPanel.loadImages();
			}
			break;
		}
	}
}
