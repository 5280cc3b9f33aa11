/*
 * Uploads an image for the group chat. It builds the image's download URL from a fresh uuid and
 * posts ImageMessageRunnable so the message appears immediately. It then posts the given content
 * unchanged as a chatImg form under the same uuid. A non-empty reply posts
 * ImageUploadDoneRunnable, which sends the message.
 */
package com.android.riches.creater.chat.activities.chatwin;

import com.android.riches.creater.idata.ApiUrls;
import com.android.riches.creater.utils.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

final class ImageUploadTask implements Runnable {
	final ChatGroupActivity activity;
	ImageUploadTask(ChatGroupActivity activity, String content) {
		this.activity = activity;
		this.content = content;
	}

	private final String content;
	@Override
	public final void run() {
		ArrayList msgs = new ArrayList();
		String uuid = UUID.randomUUID().toString();
		StringBuilder imgUrlBuilder = new StringBuilder();
		imgUrlBuilder.append(ApiUrls.IMAGE_HOST).append("/jsp_download?type=chatImg&file=");
		imgUrlBuilder.append(uuid);
		imgUrlBuilder.append(".jpg");
		String imgUrl = imgUrlBuilder.toString();
		// Both runnables go through runOnUiThread in order, so the placeholder is added to msgs
		// before the done step checks that msgs holds exactly one message.
		activity.runOnUiThread(new ImageMessageRunnable(this, imgUrl, msgs));
		HashMap params = new HashMap();
		params.put("type", "chatImg");
		params.put("uuid", uuid);
		params.put("data", content);
		String val = HttpUtils.postFormWithRetry(ApiUrls.FORM_URL, params);
		// An empty or null reply leaves the placeholder shown but never sent.
		if (val != null && val.length() > 0) {
			activity.runOnUiThread(new ImageUploadDoneRunnable(this, msgs));
		}
	}
}
