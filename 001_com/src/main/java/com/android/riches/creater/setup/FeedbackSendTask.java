/*
 * Background job that posts feedback text, type and phone with the stored device id to the server,
 * then schedules two Handler messages 1200 ms later: first 1 for success or 2 for failure, then 0.
 */
package com.android.riches.creater.setup;

import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.idata.ApiUrls;
import com.android.riches.creater.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 发送反馈任务
 */
final class FeedbackSendTask implements Runnable {

	/**
	 * 反馈内容
	 */
	private final String content;

	/**
	 * 联系电话
	 */
	private final String tel;

	/**
	 * 反馈类型标识
	 */
	private final String type;
	final SetupManager owner;

	FeedbackSendTask(SetupManager setupManager, String content, String type,
			String tel) {
		this.owner = setupManager;
		this.content = content;
		this.type = type;
		this.tel = tel;
	}

	@Override
	public final void run() {
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("uid", PreferenceStore.getUuid(owner.homeActivity));
		paramsMap.put("content", content);
		paramsMap.put("type", type);
		paramsMap.put("tel", tel);
		String result = HttpUtils.postFormIfOnline(owner.homeActivity, ApiUrls.FEEDBACK_URL,
				paramsMap);
		// Any reply other than the exact string "1", null included, gives 2.
		int what = "1".equals(result) ? 1 : 2;
		owner.handler.sendEmptyMessageDelayed(what, 1200);
		// Both messages use the same delay and are queued in this order, so the result message is
		// delivered before 0.
		owner.handler.sendEmptyMessageDelayed(0, 1200);
	}
}
