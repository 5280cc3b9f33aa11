/*
 * Handles the confirm button of a private-message delete dialog. It removes the message from the
 * adapter's message store by id, then removes the matching entry from the adapter's in-memory
 * list, then redraws the list.
 */
package com.android.riches.creater.chat.activities.chatwin;

import android.content.DialogInterface;

import java.util.Iterator;

final class ChatDeleteClickListener implements DialogInterface.OnClickListener {
	final MessageLongClickListener parent;

	ChatDeleteClickListener(MessageLongClickListener longClickListener) {
		super();
		parent = longClickListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		parent.holder.adapter.messageStore.deletePrivateMessage(parent.message.getId());
		Iterator<ChatPrivateMessage> it = parent.holder.adapter.messages.iterator();
		ChatPrivateMessage privateMessage = null;
		while (it.hasNext()) {
			privateMessage = (ChatPrivateMessage) it.next();
			if (!privateMessage.getId().equals(parent.message.getId())) {
				continue;
			}
			// The loop must break right after remove, because advancing the iterator over a
			// modified list throws ConcurrentModificationException. Only the first entry with a
			// matching id is removed.
			parent.holder.adapter.messages.remove(privateMessage);
			break;
		}
		parent.holder.adapter.notifyDataSetChanged();
	}
}
