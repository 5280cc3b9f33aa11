/*
 * Applies a private message's send outcome on the UI thread. A failed send removes the message
 * from the chat store by id and reloads the list, and every outcome is logged.
 */
package com.android.riches.creater.chat.activities.chatwin;

import com.android.riches.creater.utils.LogUtils;

final class SendResultRunnable implements Runnable {
	final SendResultCallback parent;
	SendResultRunnable(SendResultCallback parent, boolean success, String message) {
		this.parent = parent;
		this.success = success;
		this.message = message;
	}

	private final boolean success;
	private final String message;
	@Override
	public final void run() {
		if (!this.success) {
			// message holds the message id passed on by SendResultCallback, not the message text.
			parent.parent.activity.chatStore.remove(message);
			parent.parent.activity.loadMessages();
		}
		LogUtils.logObject("send:" + this.success);
	}
}
