/*
 * Background loader that fetches one record by id with type item and stores it in the static
 * ProgrameRecordActivity.currentRecord, then closes the record activity on success. The activity's
 * handler always gets message 0 after the request, and message 1 as well when the record cannot be
 * built.
 */
package com.android.riches.creater.games.programe;

import java.net.URLDecoder;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import com.android.riches.creater.idata.ApiUrls;
import com.android.riches.creater.utils.HttpUtils;

final class ProgrameDetailLoader implements Runnable {
	final ProgrameRecordActivity activity;
	private final String programeId;

	ProgrameDetailLoader(final ProgrameRecordActivity activity,
			final String programeId) {
		this.activity = activity;
		this.programeId = programeId;
	}

	@Override
	public final void run() {
		ProgramRecord programRecord = null;
		final HashMap<String, String> params = new HashMap<String, String>();
		params.put("id", programeId);
		params.put("type", "item");
		final String result = HttpUtils.postFormWithRetry(ApiUrls.programeUrl, params);
		try {
			final JSONArray jArr = new JSONArray(result);
			final JSONObject jb = jArr.getJSONObject(0);
			// Every key is read with getString, so any missing field throws and the record stays
			// null.
			String id = jb.getString("id");
			String title = jb.getString("title");
			String content = jb.getString("content");
			String topImg = jb.getString("topImg");
			String bottomImg = jb.getString("bottomImg");
			String shareImg = jb.getString("shareImg");
			String name = jb.getString("name");
			// Decoding failures are caught on their own, so the record is still built, with
			// content as received.
			try {
				content = URLDecoder.decode(content, "UTF-8");
				// All three line-break tag spellings become a newline; for example, a<br/>b
				// becomes a and b on two lines.
				content = content.replace("<br>", "\n").replace("<br/>", "\n").replace("<br />", "\n");
			} catch (Exception iae) {
				iae.printStackTrace();
			}
			programRecord = new ProgramRecord(id, title, content, topImg, bottomImg,shareImg, name);
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.handler.sendEmptyMessage(0);
		if (programRecord != null) {
			// The record is stored before the finish is posted, so it is already set when the
			// activity ends.
			ProgrameRecordActivity.currentRecord = programRecord;
			activity.runOnUiThread(new ActivityFinisher(this));
		} else {
			activity.handler.sendEmptyMessage(1);
		}
	}
}
