/*
 * Asks the server, on a worker thread, whether the signed-in user may play the video at a list
 * position, and turns the answer into a delayed message for VideoHandler. The request carries the
 * agent id, the uuid, the current class id, the video URL and the position. The reply is read as a
 * JSON array whose first object holds an int "auth". Each auth value maps to one message, and
 * message 0 then closes the progress dialog that onVideoClicked opened.
 */
package com.android.riches.creater.video;

import android.os.Message;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.idata.ApiUrls;
import com.android.riches.creater.utils.HttpUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import app.launcher.AppConfig;

final class PlayCheckTask implements Runnable {
	final VideoController controller;
	private final int position;

	PlayCheckTask(VideoController controller, int position) {
		this.controller = controller;
		this.position = position;
	}

	@Override
	public void run() {
		// Stays -1 if the reply can't be parsed, which falls to the default branch and message 8.
		int auth = -1;
		String uid = PreferenceStore.getUuid(this.controller.activity);
		VideoItem video = this.controller.adapter.getVideo(position);
		String postUrl = ApiUrls.playCheckUrl;
		HashMap dataMap = new HashMap();
		dataMap.put("userId", AppConfig.getRawAgentId());
		dataMap.put("uid", uid);
		dataMap.put("classId", HomeActivity.currentCategory.getId());
		dataMap.put("videoUrl", video.getVideoUrl());
		dataMap.put("position", String.valueOf(position));
		String result = HttpUtils.postFormWithRetry(postUrl, dataMap);
		try {
			JSONArray array = new JSONArray(result);
			JSONObject json = array.getJSONObject(0);
			auth = json.getInt("auth");
			if (auth == 4) {
				json.getInt("hasLearn");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// the server's answer picks the message handled by VideoHandler
		switch (auth) {
		// Only auth 1 carries the position, in arg1, so that message 4 can record and play that
		// item.
		case 1:
			Message m = this.controller.handler.obtainMessage();
			m.arg1 = position;
			m.what = 4;
			controller.handler.sendMessageDelayed(m, 1200);
			break;
		case 2:
			controller.handler.sendEmptyMessageDelayed(5, 1200);
			break;
		case 3:
			controller.handler.sendEmptyMessageDelayed(6, 1200);
			break;
		case 4:
			controller.handler.sendEmptyMessageDelayed(7, 1200);
			break;
		case 0:
			controller.handler.sendEmptyMessageDelayed(3, 1200);
			break;
		default:
			controller.handler.sendEmptyMessageDelayed(8, 1200);
			break;
		}
		controller.handler.sendEmptyMessageDelayed(0, 1200);
	}

}
