/*
 * Runs on a background thread after a payment to ask the server whether the order went through,
 * then reports the outcome to the given Handler. The request carries the device id, the amount,
 * the order number, and the message and result code last stored as static fields on
 * AlipayActivity. A failed or unreadable answer triggers one more identical request. Message 0
 * means confirmed, sent after PreferenceStore.clearCrc runs; message 1 means not confirmed.
 */
package com.android.riches.creater.setup;

import android.content.Context;
import android.os.Handler;

import com.android.riches.creater.alipay.AlipayActivity;
import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.idata.ApiUrls;
import com.android.riches.creater.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 支付后重新查询
 */
final class AlipayQueryTask implements Runnable {

	/**
	 * 上下文
	 */
	private final Context context;

	/**
	 * 到账金额
	 */
	private final String howMuch;

	/**
	 * 订单号
	 */
	private final String orderNo;

	/**
	 * 消息处理器
	 */
	private final Handler handler;

	AlipayQueryTask(Context context, String howMuch, String orderNo,
			Handler handler) {
		this.context = context;
		this.howMuch = howMuch;
		this.orderNo = orderNo;
		this.handler = handler;
	}

	@Override
	public final void run() {
		String uuid = PreferenceStore.getUuid(context);
		// An empty id from the first lookup falls back to getUuidHard before the uid parameter is
		// filled.
		if (uuid.length() == 0) {
			uuid = PreferenceStore.getUuidHard(context);
		}
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("uid", uuid);
		paramsMap.put("howMuch", howMuch);
		// classId and type are read from static fields on AlipayActivity, so they hold whatever
		// payment result was stored last, not values passed to this task.
		paramsMap.put("classId", AlipayActivity.lastMessage);
		paramsMap.put("type", String.valueOf(AlipayActivity.lastResultCode));
		paramsMap.put("out_trade_no", orderNo);

		String resultStr = HttpUtils.postFormIfOnline(context,
				ApiUrls.ALIPAY_QUERY_URL, paramsMap);

		// Stays 0 unless the reply parses as a JSON array whose first object has an int success;
		// any exception, such as an empty array or a missing key, leaves it 0.
		int success = 0;
		try {
			JSONArray jArray = new JSONArray(resultStr);
			JSONObject jo = jArray.getJSONObject(0);
			success = jo.getInt("success");
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (success != 1) { // 如果没成功则尝试再请求一次
			resultStr = HttpUtils.postFormIfOnline(context,
					ApiUrls.ALIPAY_QUERY_URL, paramsMap);
			try {
				JSONArray jArray = new JSONArray(resultStr);
				JSONObject jo = jArray.getJSONObject(0);
				success = jo.getInt("success");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Only exactly 1 counts as paid; a reply of [{"success":2}] after both tries sends message
		// 1.
		if (success == 1) {
			PreferenceStore.clearCrc(context);
			handler.sendEmptyMessage(0);
		} else {
			handler.sendEmptyMessage(1);
		}
	}

}
