/*
 * Forwards each recipient's result and number to the handler as message 2; when an e-mail address
 * is given, one e-mail is also counted for that account.
 */
package com.android.riches.creater.contact.home;

import android.os.Message;

import com.android.riches.creater.contact.home.history.SendCallback;
import com.android.riches.creater.contact.util.ActivityHolder;

final class SendResultHandler implements SendCallback {
	final MmsSendController owner;

	SendResultHandler(MmsSendController controller) {
		owner = controller;
	}

	@Override
	public final void onResult(boolean success, String tel, String email) {
		// The message waits 300 ms unless the history screen is open, in which case it is sent at
		// once.
		int millis = 300;
		if (ActivityHolder.getHistory() != null) {
			millis = 0;
		}

		Message msg = owner.handler.obtainMessage();
		msg.getData().putBoolean("result", success);
		msg.getData().putString("tel", tel);
		msg.what = 2;
		owner.handler.sendMessageDelayed(msg, millis);

		if (email != null) {
			owner.sendLimiter.addEmailCount(email);
		}
	}
}
