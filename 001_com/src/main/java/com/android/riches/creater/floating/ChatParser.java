/*
 * Turns the server's chat reply into a list of ChatItem objects. It first normalises the text into
 * JSON array form, then reads startTime, endTime and content from each object.
 */
package com.android.riches.creater.floating;

import com.android.riches.creater.utils.JsonArrayFormatter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @desc 对于Chat聊天内容的转换
 *
 *
 */
public final class ChatParser {
	
	/**
	 * 转换来自服务器的API的聊天数据
	 * @param str 服务器返回的原始字符串
	 * @return list<ChatItem>
	 */
	public static ArrayList parseChatItems(String str) {
		ArrayList chatItems = new ArrayList();
		try {
			//整理为JSON数组格式
			str = JsonArrayFormatter.formatJsonArray(str);
			JSONArray array = new JSONArray(str);
			for (int i = 0; i < array.length(); i++) {
				JSONObject jo = array.getJSONObject(i);
				// getString throws when a key is missing, which jumps to the catch and ends the
				// loop; items added before that point stay in the list.
				String staetTime = jo.getString("startTime");
				String endTime = jo.getString("endTime");
				String content = jo.getString("content");
				ChatItem item = new ChatItem();
				item.setStartTime(staetTime);
				item.setEndTime(endTime);
				item.setContent(content);
				chatItems.add(item);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Never null: on any failure the caller gets whatever parsed before the error, possibly an
		// empty list.
		return chatItems;
	}
	
}
