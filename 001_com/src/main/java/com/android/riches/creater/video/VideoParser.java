package com.android.riches.creater.video;

import com.android.riches.creater.HomeActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class VideoParser {

	/**
	 * Never throws. Any failure, such as null input or a missing field, ends parsing and returns
	 * the items read so far, possibly none.
	 */
	public static ArrayList parseVideos(String json) {
		ArrayList rv = new ArrayList();
		try {
			JSONArray a = new JSONArray(json);
			// Every item gets the current class's icon URL as its base, so currentCategory must be
			// the class that was requested.
			String bUrl = HomeActivity.currentCategory.getIconUrl();
			for (int i = 0, len = a.length(); i < len; i++) {
				JSONObject j = (JSONObject) a.getJSONObject(i);
				String id = j.getString("titleId");
				String title = j.getString("title");
				String summary = j.getString("summary");
				String iconPostfix = j.getString("rate");
				String vUrlPostfix = j.getString("videoUrl");
				VideoItem item = new VideoItem(id, title, summary, bUrl,
						vUrlPostfix,iconPostfix);
				rv.add(item);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return rv;
	}
}
