/*
 * Background loader that fetches the user's record list, keyed by the uuid from PreferenceStore,
 * and hands it to ProgrameListUpdater on the UI thread. The handler gets message 0 once the
 * request is done, whatever its outcome.
 */
package com.android.riches.creater.games.programe;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import com.android.riches.creater.idata.ApiUrls;
import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.utils.HttpUtils;

final class ProgrameListLoader implements Runnable {
	final ProgrameRecordActivity activity;

	ProgrameListLoader(final ProgrameRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		final ArrayList<ProgrameItem> list = new ArrayList<ProgrameItem>();
		final HashMap<String, String> params = new HashMap<String, String>();
		params.put("uid", PreferenceStore.getUuid(activity));
		params.put("type", "list");
		final String result = HttpUtils.postFormWithRetry(ApiUrls.programeUrl, params);
		// A parse error stops the loop but keeps the items already added: a reply that breaks at
		// the third entry yields two records, and a wholly bad reply yields an empty list.
		try {
			final JSONArray jArr = new JSONArray(result);
			for (int i = 0; i < jArr.length(); i++) {
				final JSONObject jb = jArr.getJSONObject(i);
				String id = jb.getString("id");
				String title = jb.getString("title");
				String content = jb.getString("content");
				String pubTime = jb.getString("pubTime");
				String img = jb.getString("img");
				String shareIconUrl = jb.getString("shareIconUrl");
				// Counts are kept as strings, as getString returns them.
				String hitCount = jb.getString("hitCount");
				String joinCount = jb.getString("joinCount");
				list.add(new ProgrameItem(id, title, content, pubTime, img,
						shareIconUrl, joinCount, hitCount));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.handler.sendEmptyMessage(0);
		activity.runOnUiThread(new ProgrameListUpdater(this, list));
	}
}
