/*
 * Dialog button handler that deletes a group message through the adapter's ChatDatabase, then
 * drops the matching entry from the adapter's list and redraws it.
 */
package com.android.riches.creater.chat.activities.chatwin;

import android.content.DialogInterface;

import java.util.Iterator;

final class DeleteRecordClickListener implements DialogInterface.OnClickListener
{
	final MessageLongClickListener2 listener;

	DeleteRecordClickListener(MessageLongClickListener2 longClickListener)
	{
		super();
		listener = longClickListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// The database row is deleted first, so it is gone from storage even when no matching
		// entry is found in memory.
		listener.holder.adapter.chatHelper.deleteGroupMessage(listener.message.getId());
		for(Iterator iterator = listener.holder.adapter.messages.iterator(); iterator.hasNext();)
		{
			ChatGroupMessage groupMessage = (ChatGroupMessage)iterator.next();
			if(!groupMessage.getId().equals(listener.message.getId()))
				continue;
			// Break right after remove, because continuing the iterator over a changed list would
			// throw ConcurrentModificationException.
			listener.holder.adapter.messages.remove(groupMessage);
			break;
		}

		listener.holder.adapter.notifyDataSetChanged();
	}
}
