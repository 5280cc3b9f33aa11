/*
 * Fetches the video list of the current class on a worker thread and reports back through
 * VideoController's handler. A non-empty list is cached under its class id and shown through
 * message 2. An empty or unparsable reply sends message 1 instead. Message 0 is then sent to
 * dismiss the progress dialog that loadVideos opened.
 */
package com.android.riches.creater.video;

import android.os.Message;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.idata.ApiUrls;
import com.android.riches.creater.utils.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;

import app.launcher.AppConfig;

final class LoadVideosTask implements Runnable {
	final VideoController controller;
	private final boolean playNow;

	public LoadVideosTask(VideoController controller) {
		this.controller = controller;
		this.playNow = false;
	}

	@Override
	public void run() {
		String postUrl = ApiUrls.videoListUrl;
		HashMap dataMap = new HashMap();
		dataMap.put("userId", AppConfig.getRawAgentId());
		// Captured now so that the UI-thread step can tell whether the user switched class while
		// the request was running.
		final String classId = HomeActivity.currentCategory.getId();
		dataMap.put("classId", classId);
		String result = HttpUtils.postFormWithRetry(postUrl, dataMap);

		final ArrayList videos = VideoParser.parseVideos(result);
		if (videos.size() > 0) {
			controller.handler.post(new Runnable() {
				@Override
				public void run() {
					if (!classId.equals(HomeActivity.currentCategory.getId())) {
						return;
					}
					controller.videoCache.put(classId, videos);
					Message m = controller.handler.obtainMessage();
					m.what = 2;
					m.getData().putBoolean("playNow", playNow);
					controller.handler.sendMessageDelayed(m, 1200);
				}
			});
		} else {
			controller.handler.sendEmptyMessageDelayed(1, 1200);
		}
		this.controller.handler.sendEmptyMessageDelayed(0, 400);
	}

}
