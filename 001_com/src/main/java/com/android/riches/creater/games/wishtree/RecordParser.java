/*
 * Turns a server response into a list of PrizeRecord objects, mapping the JSON keys userName,
 * uname, iconUrl and type to account, nickname, icon URL and prize name.
 */
package com.android.riches.creater.games.wishtree;

import com.android.riches.creater.utils.JsonArrayFormatter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RecordParser {
	public static ArrayList parseRecords(String jsonString) {
		ArrayList records = new ArrayList();

		// Any failure, such as a missing key or text that is not a JSON array, is printed and ends
		// parsing. Records added before it are kept, so the result is never null, at worst empty.
		try {
			// 格式化JSON数组的格式
			String formatedJson = JsonArrayFormatter.formatJsonArray(jsonString);

			// 创建JSONArray对象
			JSONArray jsonArray = new JSONArray(formatedJson);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jo = jsonArray.getJSONObject(i);

				// 解析用户账号、用户昵称、用户头像、奖品
				String agent = jo.getString("userName");
				String name = jo.getString("uname");
				String icon = jo.getString("iconUrl");
				String pName = jo.getString("type");

				// 创建PrizeRecord对象
				PrizeRecord record = new PrizeRecord();
				record.setUserName(agent);
				record.setNickName(name);
				record.setIconUrl(icon);
				record.setPrizeName(pName);
				records.add(record);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return records;
	}
}
