/*
 * Background job that posts a filled-in email form to the server and reports back through the
 * SetupManager Handler, reached via the EmailSubmitListener that created it. A reply of exactly
 * "1" schedules message 6 after 400 ms; anything else, null included, schedules message 7 after
 * 1200 ms.
 */
package com.android.riches.creater.setup;

import com.android.riches.creater.idata.ApiUrls;
import com.android.riches.creater.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 发送邮件任务
 */
final class EmailSendTask implements Runnable {

	/**
	 * 内容
	 */
	private final String content;

	/**
	 * 邮箱
	 */
	private final String email;

	/**
	 * 姓名
	 */
	private final String name;

	/**
	 * 一般URL
	 */
	private final String originalUrl;

	/**
	 * 电话
	 */
	private final String tel;

	/**
	 * 标题
	 */
	private final String title;

	/**
	 * 下载类型索引
	 */
	private final int typeIndex;
	final EmailSubmitListener owner;

	EmailSendTask(EmailSubmitListener emailSubmitListener, String name,
			String contact, String email, String title, String content,
			String originalUrl, int typeIndex) {
		this.owner = emailSubmitListener;
		this.name = name;
		this.tel = contact;
		this.email = email;
		this.title = title;
		this.content = content;
		this.originalUrl = originalUrl;
		this.typeIndex = typeIndex;
	}

	@Override
	public final void run() {
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("name", name);
		paramsMap.put("tel", tel);
		paramsMap.put("email", email);
		paramsMap.put("title", title);
		paramsMap.put("content", content);
		paramsMap.put("url", originalUrl);
		// The spinner position is zero-based and the server field is one-based, so position 0 is
		// sent as type "1" and position 2 as "3".
		paramsMap.put("type", String.valueOf(typeIndex + 1));
		String result = HttpUtils.postFormWithRetry(ApiUrls.EMAIL_URL, paramsMap);
		if ("1".equals(result)) {
			owner.owner.handler.sendEmptyMessageDelayed(6, 400);
		} else {
			owner.owner.handler.sendEmptyMessageDelayed(7, 1200);
		}
	}
}
