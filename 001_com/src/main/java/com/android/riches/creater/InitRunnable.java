package com.android.riches.creater;

import android.os.Message;

import app.launcher.AppConfig;

import com.android.riches.creater.idata.ApiUrls;
import com.android.riches.creater.notify.NoticeBean;
import com.android.riches.creater.notify.NoticeParser;
import com.android.riches.creater.utils.DeviceUtils;
import com.android.riches.creater.utils.HttpUtils;

import java.util.HashMap;

/**
 * Home's start work off the UI thread: it reads the current notice (pushUrl) so that the
 * notice line opens it (HomeHandler message 2).
 */
final class InitRunnable implements Runnable {

	final HomeActivity activity;

	InitRunnable(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		HashMap form = new HashMap();
		form.put("phoneId", DeviceUtils.getPhoneId(activity));
		form.put("userId", AppConfig.getRawAgentId());
		NoticeBean notice = NoticeParser.parse(HttpUtils.postFormWithRetry(ApiUrls.pushUrl, form));
		if (notice != null && notice.isEnabled()) {
			Message msg = activity.messageHandler.obtainMessage(2);
			msg.getData().putSerializable("data", notice);
			activity.messageHandler.sendMessage(msg);
		}
	}
}
