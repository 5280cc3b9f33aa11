/*
 * Dialog button handler that deletes the long-pressed message from the persistent store and from
 * the adapter's in-memory list, then asks the adapter to redraw.
 */
package com.android.riches.creater.chat.activities.chatwin;

import android.content.DialogInterface;

import java.util.Iterator;

final class DeleteRecordListener
    implements android.content.DialogInterface.OnClickListener
{

    final MessageLongClickListener longClickListener;

    DeleteRecordListener(MessageLongClickListener owner)
    {
        longClickListener = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        longClickListener.holder.adapter.messageStore.deleteById(longClickListener.message.getId());
        // Entries are matched by id. The loop stops at the first match, so only one list entry is
        // removed and the list is not iterated again after it changes.
        for (Iterator iterator = longClickListener.holder.adapter.messages.iterator(); iterator.hasNext();)
        {
            ChatPrivateMessage privateMessage = (ChatPrivateMessage)iterator.next();
            if (!privateMessage.getId().equals(longClickListener.message.getId()))
            {
                continue;
            }

            longClickListener.holder.adapter.messages.remove(privateMessage);
            break;
        }

        longClickListener.holder.adapter.notifyDataSetChanged();
    }
}
