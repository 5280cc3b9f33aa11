/*
 * Runs on the UI thread before an image upload starts. It builds a group message from the current
 * account whose image field holds the URL the upload will serve, then adds it to the chat store
 * and the visible list.
 */
package com.android.riches.creater.chat.activities.chatwin;

import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.chat.activities.AccountHelper;

import java.util.ArrayList;
import java.util.UUID;

final class ImageMessageRunnable implements Runnable {
	final ImageUploadTask task;
	ImageMessageRunnable(ImageUploadTask task, String imgUrl, ArrayList msgs) {
		this.task = task;
		this.imgUrl = imgUrl;
		this.msgs = msgs;
	}

	private final String imgUrl;
	private final ArrayList msgs;
	@Override
	public final void run() {
		String uid = AccountHelper.getAccountId(task.activity);
		String uname = PreferenceStore.getUnameFile(task.activity);
		ChatGroupMessage iMsg = new ChatGroupMessage(UUID.randomUUID().toString(),
				uid, uid, uname, task.activity.chatInfo.getGroupId(), 
				task.activity.chatInfo.getGroupName(), "", this.imgUrl, "", System.currentTimeMillis(), 1);
		// Putting the message into the shared msgs list is what lets ImageUploadDoneRunnable find
		// and send exactly this message after the upload succeeds.
		this.msgs.add(iMsg);
		task.activity.chatStore.add(iMsg);
		task.activity.addMessage(iMsg);
	}
}
