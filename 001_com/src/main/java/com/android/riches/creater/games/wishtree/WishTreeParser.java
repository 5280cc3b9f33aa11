package com.android.riches.creater.games.wishtree;

import com.android.riches.creater.utils.JsonArrayFormatter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the wish tree list: a JSON array of {id, name, content, type, probability}.
 */
public final class WishTreeParser {

	/**
	 * Never returns null. On bad JSON or a missing key the entries parsed so far are returned.
	 */
	public final ArrayList parse(String jsonString) {
		ArrayList list = new ArrayList();
		try {
			JSONArray jsonArray = new JSONArray(JsonArrayFormatter.formatJsonArray(jsonString));
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jo = jsonArray.getJSONObject(i);
				WishTreeInfo info = new WishTreeInfo();
				info.setId(jo.getString("id"));
				info.setTitle(jo.getString("name"));
				info.setDescription(jo.getString("content"));
				info.setType(jo.getString("type"));
				info.setScore(jo.getDouble("probability"));
				list.add(info);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
}
