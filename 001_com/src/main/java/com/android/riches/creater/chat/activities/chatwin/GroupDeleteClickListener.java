/*
 * Delete-dialog handler for a private message: removes it from the adapter's message store by id,
 * then removes the first list entry with the same id and redraws the list.
 */
package com.android.riches.creater.chat.activities.chatwin;

import android.content.DialogInterface;

import java.util.Iterator;

final class GroupDeleteClickListener implements DialogInterface.OnClickListener {
	final MessageLongClickListener parent;

	GroupDeleteClickListener(MessageLongClickListener longClickListener) {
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
			// The loop must end right after remove, since moving the iterator on a modified list
			// throws ConcurrentModificationException. A missing id leaves the list unchanged but
			// still redraws it.
			parent.holder.adapter.messages.remove(privateMessage);
			break;
		}
		parent.holder.adapter.notifyDataSetChanged();
	}
}
