/*
 * Background job that publishes the form as a normal item, including the share image uuid and the
 * user's uid, and reports to the publishing screen through uiHandler. A non-blank url in the first
 * reply object becomes message 2 carrying title, content, url and shareIconUrl, which
 * ProgrameHandler shows as a publish success. Otherwise message 1 reports failure.
 */
package com.android.riches.creater.games.programe;

import android.os.Message;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import com.android.riches.creater.idata.ApiUrls;
import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.utils.HttpUtils;

final class ProgrameSendTask implements Runnable {
	final GameToolPrograme activity;
	private final String title;
	private final String uuid;
	private final String uuidBottom;
	private final String shareUuid;
	private final String content;
	private final String name;
	private final String passwd;

	ProgrameSendTask(final GameToolPrograme programe, final String title, final String uuid, final String uuidBottom,final String shareUuid,
			final String content, final String name, final String passwd) {
		activity = programe;
		this.title = title;
		this.uuid = uuid;
		this.uuidBottom = uuidBottom;
		this.shareUuid = shareUuid;
		this.content = content;
		this.name = name;
		this.passwd = passwd;
	}

	@Override
	public final void run() {
		String url = null;
		String iconUrl = null;
		final HashMap<String, String> params = new HashMap<String, String>();
		params.put("type", "normal");
		params.put("title", title);
		params.put("uuid", uuid);
		params.put("uuidBottom", uuidBottom);
		params.put("shareuuid", shareUuid);
		params.put("content", content);
		params.put("name", name);
		params.put("passwd", passwd);
		// The uid is the same PreferenceStore key that ProgrameListLoader sends to fetch this
		// user's list.
		params.put("uid", PreferenceStore.getUuid(activity));
		final String result = HttpUtils.postFormWithRetry(ApiUrls.programePublishUrl, params);
		try {
			final JSONArray jArr = new JSONArray(result);
			final JSONObject jb = jArr.getJSONObject(0);
			url = jb.getString("url");
			iconUrl = jb.getString("shareIconUrl");
			// A blank url counts as failure; a blank icon url is kept but normalised to "".
			if (url.trim().length() == 0) {
				url = null;
			}
			if (iconUrl.trim().length() == 0) {
				iconUrl = "";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (url == null) {
			activity.uiHandler.sendEmptyMessageDelayed(1, 1200);
		} else {
			final Message msg = activity.uiHandler.obtainMessage();
			msg.what = 2;
			msg.getData().putString("title", title);
			msg.getData().putString("content", content);
			msg.getData().putString("url", url);
			msg.getData().putString("shareIconUrl", iconUrl);
			activity.uiHandler.sendMessageDelayed(msg, 1200);
		}
		// The result and the dismiss share the 1200 ms delay, and the result is queued first, so
		// its toast or success dialog is handled before the progress dialog closes.
		activity.uiHandler.sendEmptyMessageDelayed(0, 1200);
	}
}
