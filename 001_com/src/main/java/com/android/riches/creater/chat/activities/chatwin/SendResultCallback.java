/*
 * Receives the outcome of a private message send and hands the message id and result to
 * SendResultRunnable on the activity's UI thread, where failed sends are undone.
 */
package com.android.riches.creater.chat.activities.chatwin;

import com.android.riches.creater.chat.sender.MessageSendListener;

final class SendResultCallback implements MessageSendListener {
	final ChatActivityClickListener parent;
	SendResultCallback(ChatActivityClickListener parent) {this.parent = parent;}

	@Override
	public final void onSendResult(String msgId, boolean ok) {
		parent.activity.runOnUiThread(new SendResultRunnable(this, ok, msgId));
	}
}
