/*
 * Background job that sends the form as a demo publish and drives the publishing screen through
 * its uiHandler codes. A reply whose first object has a non-blank url becomes message 4, which
 * ProgrameHandler turns into a preview of that url. Anything else becomes message 1, the
 * submit-failure toast. Message 0 closes the progress dialog.
 */
package com.android.riches.creater.games.programe;

import android.os.Message;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import com.android.riches.creater.idata.ApiUrls;
import com.android.riches.creater.utils.HttpUtils;

final class DemoPublishTask implements Runnable {
	final GameToolPrograme activity;
	private final String title;
	private final String uuid;
	private final String uuidBottom;
	private final String content;
	private final String name;
	private final String passwd;

	DemoPublishTask(final GameToolPrograme programe, final String title, final String uuid, final String uuidBottom,
			final String content, final String name, final String passwd) {
		activity = programe;
		this.title = title;
		this.uuid = uuid;
		this.uuidBottom = uuidBottom;
		this.content = content;
		this.name = name;
		this.passwd = passwd;
	}

	@Override
	public final void run() {
		String url = null;
		final HashMap<String, String> params = new HashMap<String, String>();
		params.put("type", "demo");
		params.put("title", title);
		params.put("uuid", uuid);
		params.put("uuidBottom", uuidBottom);
		params.put("content", content);
		params.put("name", name);
		params.put("passwd", passwd);
		final String result = HttpUtils.postFormWithRetry(ApiUrls.programePublishUrl, params);
		try {
			final JSONArray jArr = new JSONArray(result);
			final JSONObject jb = jArr.getJSONObject(0);
			url = jb.getString("url");
			// A blank url, such as "  ", is treated the same as no url.
			if (url.trim().length() == 0) {
				url = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The result is delayed 1200 ms and the dismiss only 400 ms, so the progress dialog is
		// gone before the preview or toast appears.
		if (url == null) {
			activity.uiHandler.sendEmptyMessageDelayed(1, 1200);
		} else {
			final Message msg = activity.uiHandler.obtainMessage();
			msg.what = 4;
			msg.getData().putString("url", url);
			activity.uiHandler.sendMessageDelayed(msg, 1200);
		}
		activity.uiHandler.sendEmptyMessageDelayed(0, 400);
	}
}
