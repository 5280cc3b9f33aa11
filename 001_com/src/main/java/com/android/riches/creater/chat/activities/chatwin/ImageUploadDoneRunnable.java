/*
 * Runs on the UI thread after a non-empty image upload reply: if the shared list holds exactly the
 * one placeholder message, that message is sent, and then the chat reloads its messages.
 */
package com.android.riches.creater.chat.activities.chatwin;

import com.android.riches.creater.chat.core.MessageSender;

import java.util.ArrayList;

final class ImageUploadDoneRunnable implements Runnable {
	final ImageUploadTask task;
	ImageUploadDoneRunnable(ImageUploadTask parent, ArrayList mgs) {
		this.task = parent;
		this.msgs = mgs;
	}

	private final ArrayList msgs;
	@Override
	public final void run() {
		if (this.msgs.size() == 1) {
			ChatGroupMessage msg = (ChatGroupMessage)this.msgs.get(0);
			MessageSender.send(msg);
		}
		this.task.activity.loadMessages();
	}
}
