/*
 * Works out an authorization code on a background thread and posts it to the controller's handler
 * as message 0, with isMMS and the text in the message data. With no logged-in user the code is 3.
 * E-mail sends get 1 without a network call. MMS sends ask the auth service over HTTP.
 */
package com.android.riches.creater.contact.home;

import android.os.Message;

import com.android.riches.creater.contact.ContactChooserActivity;
import com.android.riches.creater.contact.util.HttpUtil;

import java.util.HashMap;

final class MultiMmsAuthTask implements Runnable {
	final MmsSendController owner;
	private final boolean mms;
	private final String text;

	MultiMmsAuthTask(MmsSendController controller, boolean flag, String s) {
		owner = controller;
		mms = flag;
		text = s;
	}

	@Override
	public final void run() {
		// 4 stays when the reply is empty or not a number; a reply of "2" gives 2.
		int ret = 4;
		if (ContactChooserActivity.userId == null) {
			ret = 3;
		} else if (mms) {
			HashMap params = new HashMap();
			params.put("uid", ContactChooserActivity.userId);
			String auth = HttpUtil.post("http://auth.example:8080/RCService/multimmsauth", params);
			if (auth.length() > 0) {
				try {
					ret = Integer.valueOf(auth).intValue();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			ret = 1;
		}
		Message msg = owner.handler.obtainMessage();
		msg.what = 0;
		msg.arg1 = ret;
		msg.getData().putBoolean("isMMS", mms);
		msg.getData().putString("text", text);
		owner.handler.sendMessage(msg);

	}
}
