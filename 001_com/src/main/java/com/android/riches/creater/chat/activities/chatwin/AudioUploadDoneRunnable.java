/*
 * Runs on the UI thread after an audio upload gets a non-empty reply: if the shared list holds
 * exactly one group message, that message is sent, and then the activity reloads its messages.
 */
package com.android.riches.creater.chat.activities.chatwin;

import com.android.riches.creater.chat.core.MessageSender;

import java.util.ArrayList;

final class AudioUploadDoneRunnable implements Runnable {
	final AudioUploadTask task;
	AudioUploadDoneRunnable(AudioUploadTask task, ArrayList messages) {
		this.task = task;
		this.messages = messages;
	}

	private final ArrayList messages;
	@Override
	public final void run() {
		if (this.messages.size() == 1) {
			ChatGroupMessage message = (ChatGroupMessage)this.messages.get(0);
			MessageSender.send(message);
		}
		this.task.activity.loadMessages();
	}
}
