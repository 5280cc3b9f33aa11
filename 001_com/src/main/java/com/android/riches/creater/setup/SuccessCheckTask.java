/*
 * Background check of the last payment through SetupManager.queryLastPay, retried once when the
 * first answer does not parse to success 1. On success it calls PreferenceStore.clearCrc and sends
 * message 5 to the SetupManager Handler; on failure it sends no message.
 */
package com.android.riches.creater.setup;

import com.android.riches.creater.cache.PreferenceStore;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 查询任务是否完成
 */
final class SuccessCheckTask implements Runnable {

	final SetupManager owner;

	SuccessCheckTask(SetupManager setupManager) {
		this.owner = setupManager;
	}

	@Override
	public final void run() {
		String jsonData = SetupManager.queryLastPay(owner);
		int success = 0;
		try {
			JSONArray jArray = new JSONArray(jsonData);
			JSONObject jo = jArray.getJSONObject(0);
			success = jo.getInt("success");
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (success != 1) { // 如果没成功则尝试再请求一次
			jsonData = SetupManager.queryLastPay(owner);
			try {
				JSONArray jArray = new JSONArray(jsonData);
				JSONObject jo = jArray.getJSONObject(0);
				success = jo.getInt("success");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (1 == success) {
			PreferenceStore.clearCrc(owner.homeActivity);
			owner.handler.sendEmptyMessage(5);
		}
	}
}
