/*
 * Turns order-service replies into model lists. Each method first passes the text through
 * JsonArrayFormatter, then reads a JSON array of objects and maps fixed keys to constructor
 * arguments, reformatting date fields with StringUtils. JSONExceptions are printed and swallowed.
 * The list methods therefore return whatever was parsed before the error, and parseErrorMessage
 * returns "".
 */
package com.android.riches.creater.orderclass;

import com.android.riches.creater.utils.JsonArrayFormatter;
import com.android.riches.creater.utils.StringUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class OrderParser {
	
	/**
	 * getString throws on a missing key, which stops the loop. Elements parsed before that one
	 * stay in the result, so a bad third element yields a list of two.
	 */
	public static ArrayList parseOrderClasses(String text) {
		String jsonText = JsonArrayFormatter.formatJsonArray(text);
		ArrayList rslt = new ArrayList();
		// A null formatted text skips parsing and returns an empty list.
		if (jsonText != null) try {
			JSONArray orders = new JSONArray(jsonText);
			for (int i = 0; i < orders.length(); i++) {
				JSONObject order = orders.getJSONObject(i);
				String id = order.getString("id");
				String name = order.getString("name");
				String beginDate = order.getString("begindate");
				String endDate = order.getString("enddate");
				beginDate = StringUtils.formatTimestamp(beginDate);
				endDate = StringUtils.formatTimestamp(endDate);
				String monty = order.getString("monty");
				String montyed = order.getString("montyed");
				String picUrl = order.getString("picurl");
				String pkRemark = order.getString("pkremark");
				String strutsId = order.getString("strurtid");
				// The constructor takes montyed before monty and picUrl last, unlike the order the
				// keys are read in.
				rslt.add(new OrderClass(id,name,beginDate,endDate,montyed,monty,pkRemark,strutsId,picUrl));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return rslt;
	}
	
	/**
	 * Follows the same scheme as parseOrderClasses and reformats three date fields. zfstruts is
	 * kept as text, and the adapters read "1" as paid.
	 */
	public static ArrayList parseMyOrders(String text) {
		String jsonText = JsonArrayFormatter.formatJsonArray(text);
		ArrayList rslt = new ArrayList();
		if (jsonText != null) try {
			JSONArray orders = new JSONArray(jsonText);
			for (int i = 0; i < orders.length(); i++) {
				JSONObject order = orders.getJSONObject(i);
				String pname = order.getString("pname");
				String orderNum = order.getString("ordernum");
				String datetimes = order.getString("datetimes");
				String username = order.getString("username");
				String trueName = order.getString("truename");
				String monty = order.getString("monty");
				String zfName = order.getString("zfname");
				String zfStruts = order.getString("zfstruts");
				String beginDate = order.getString("begindate");
				String endDate = order.getString("enddate");
				String picUrl = order.getString("picurl");
				datetimes = StringUtils.formatTimestamp(datetimes);
				beginDate = StringUtils.formatTimestamp(beginDate);
				endDate = StringUtils.formatTimestamp(endDate);
				rslt.add(new MyOrder(pname,orderNum,datetimes,username,trueName,monty,zfName,zfStruts,beginDate,endDate,picUrl));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return rslt;
	}
	
	/**
	 * Reads "error" from the first array element only. It returns "" for null text or when that
	 * read fails.
	 */
	public static String parseErrorMessage(String text) {
		String error = "";
		if(text != null){
			String jsonText = JsonArrayFormatter.formatJsonArray(text);
			try {
				error = new JSONArray(jsonText).getJSONObject(0).getString("error");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return error;
	}
	
	

}
