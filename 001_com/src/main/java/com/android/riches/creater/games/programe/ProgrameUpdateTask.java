/*
 * Background job that saves edits to an existing item by id with type update, reporting to the
 * publishing screen through uiHandler. Success is a first reply object whose result is 1. On
 * success the task builds the page url and the share icon url itself, from the id and shareImg
 * rather than from the reply, and sends message 5, which ProgrameHandler shows as a publish
 * success. Otherwise message 1 reports failure.
 */
package com.android.riches.creater.games.programe;

import android.os.Message;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import com.android.riches.creater.idata.ApiUrls;
import com.android.riches.creater.utils.DeviceUtils;
import com.android.riches.creater.utils.HttpUtils;

final class ProgrameUpdateTask implements Runnable {
	final GameToolPrograme activity;
	private final String id;
	private final String title;
	private final String content;
	private final String topImg;
	private final String bottomImg;
	private final String shareImg;
	private final String name;
	private final String passwd;

	ProgrameUpdateTask(final GameToolPrograme programe,final String id, final String title, final String content,
			final String topImg,final String bottomImg,final String shareImg,final String name,final String passwd) {
		activity = programe;
		this.id = id;
		this.title = title;
		this.content = content;
		this.topImg = topImg;
		this.bottomImg = bottomImg;
		this.shareImg = shareImg;
		this.name = name;
		this.passwd = passwd;
	}

	@Override
	public final void run() {
		boolean isOK = false;
		final HashMap<String, String> params = new HashMap<String, String>();
		params.put("type", "update");
		params.put("id", id);
		params.put("title", title);
		params.put("content", content);
		params.put("topImg", topImg);
		params.put("bottomImg", bottomImg);
		params.put("shareImg", shareImg);
		params.put("name", name);
		params.put("passwd", passwd);
		final String result = HttpUtils.postFormWithRetry(ApiUrls.programeUrl, params);
		try {
			final JSONArray jArr = new JSONArray(result);
			final JSONObject jb = jArr.getJSONObject(0);
			int resultFlag = jb.getInt("result");
			isOK = resultFlag==1;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The dismiss is sent at 1200 ms in both outcomes. On failure, message 1 goes out at once,
		// so the failure toast appears while the progress dialog is still up; on success, message
		// 5 is queued after the dismiss.
		activity.uiHandler.sendEmptyMessageDelayed(0, 1200);
		if (isOK) {
			String iconUrl = "";
			// With no shareImg the icon url stays ""; otherwise the file name is the shareImg
			// value with .jpg appended, passed through replaceServiceHost.
			if(this.shareImg!=null&&this.shareImg.length()>0){
				iconUrl = DeviceUtils.replaceServiceHost("http://app-server.example:8080/RCService/fileProvider?type=programeImg&file="+this.shareImg+".jpg");
			}
			final Message msg = activity.uiHandler.obtainMessage();
			msg.what = 5;
			msg.getData().putString("title", title);
			msg.getData().putString("content", content);
			msg.getData().putString("url", DeviceUtils.replaceServiceHost("http://app-server.example:8080/RCService/programePage?id="+id));
			msg.getData().putString("shareIconUrl", iconUrl);
			activity.uiHandler.sendMessageDelayed(msg, 1200);
		} else {
			activity.uiHandler.sendEmptyMessage(1);
		}
	}
}
