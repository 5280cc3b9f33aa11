package com.android.riches.creater.chat.activities.chatwin;

import android.content.DialogInterface;

import java.util.Iterator;

/**
 * Deletes a group message from the database first, then its first matching entry from the adapter
 * list.
 */
final class DeleteRecordClickListener implements DialogInterface.OnClickListener
{
	final MessageLongClickListener2 listener;

	DeleteRecordClickListener(MessageLongClickListener2 messagelongclicklistener2)
	{
		super();
		listener = messagelongclicklistener2;
	}

	@Override
	public final void onClick(DialogInterface dialog, int i)
	{
		listener.holder.adapter.chatHelper.deleteGroupMessage(listener.message.getId());
		for(Iterator iterator = listener.holder.adapter.messages.iterator(); iterator.hasNext();)
		{
			ChatGroupMessage chattalkmessage = (ChatGroupMessage)iterator.next();
			if(!chattalkmessage.getId().equals(listener.message.getId()))
				continue;
			listener.holder.adapter.messages.remove(chattalkmessage);
			// Break right after removing, since advancing the iterator after a direct list change
			// can throw ConcurrentModificationException.
			break;
		}

		listener.holder.adapter.notifyDataSetChanged();
	}
}
