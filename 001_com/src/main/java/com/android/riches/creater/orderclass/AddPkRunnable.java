/*
 * Runs off the UI thread to post an addpk request for the product at the tapped position under the
 * stored user name, then reports to OrderClassController's handler: message 5 on success or
 * message 4 carrying an error string, each followed by message 0, all delayed 1200 ms.
 */
package com.android.riches.creater.orderclass;

import android.os.Message;

import com.android.riches.creater.R;
import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.idata.ApiUrls;
import com.android.riches.creater.utils.HttpUtils;
import com.android.riches.creater.utils.LogUtils;

import java.util.HashMap;

final class AddPkRunnable implements Runnable {
	
	final AddPkItemClickListener parent;
	private final int position;
	
	AddPkRunnable(AddPkItemClickListener parent, int position) {
		this.parent = parent;
		this.position = position;
	}

	@Override
	public final void run() {
		HashMap<String, String> map = new HashMap<String, String>(); // 根据用户选择提交请求
		map.put("op", "addpk");
		map.put("pid", parent.owner.orderClassAdapter.getOrder(position).getPid());
		map.put("username", 
				PreferenceStore.getUnameFile(parent.owner.activity));
		String result = HttpUtils.postFormWithRetry(ApiUrls.addPkUrl, map);
		String errorMessage;
		// Success means the trimmed, lower-cased reply contains ok; a reply of " OK " becomes "ok"
		// and passes.
		result = result.trim().toLowerCase();
		LogUtils.logLabeled("result", result);
		if (result.length() > 0 && 
				result.contains("ok")) {
			parent.owner.handler.sendEmptyMessageDelayed(5, 1200L);
		} else { 
			// 取得错误原因
			errorMessage = new OrderParser().parseErrorMessage(result);
			// 无法取得，为本地自定义错误消息
			if (errorMessage.length() == 0) {
				errorMessage =  parent.owner.activity.getString(R.string.orderfail);
			}
			Message message = parent.owner.handler.obtainMessage();
			message.getData().putString("error", errorMessage);
			message.what = 4;
			parent.owner.handler.sendMessageDelayed(message, 1200L);
		}
		// Sent after the outcome message with the same delay, so the handler receives message 0
		// after it.
		parent.owner.handler.sendEmptyMessageDelayed(0, 1200L);
	}
}
