/*
 * Deletes the long-pressed message when the dialog button is tapped. The message is deleted by id
 * through the adapter's chatHelper, then the first list entry with that id is removed and the view
 * is refreshed.
 */
package com.android.riches.creater.chat.activities.chatwin;

import android.content.DialogInterface;

import java.util.Iterator;

final class DeleteMessageClickListener
    implements android.content.DialogInterface.OnClickListener
{

    final MessageLongClickListener2 owner;

    DeleteMessageClickListener(MessageLongClickListener2 longClickListener)
    {
        owner = longClickListener;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        owner.holder.adapter.chatHelper.deleteMessage(owner.message.getId());
        Iterator iterator = owner.holder.adapter.messages.iterator();
        do
        {
            if (!iterator.hasNext())
            {
                break;
            }
            ChatGroupMessage groupMessage = (ChatGroupMessage)iterator.next();
            if (groupMessage.getId().equals(owner.message.getId()))
            {
                owner.holder.adapter.messages.remove(groupMessage);
                // Leaving the loop right after remove means next is never called on an iterator
                // whose list has changed, which would throw ConcurrentModificationException.
                break;
            }
        } while (true);
        owner.holder.adapter.notifyDataSetChanged();
    }
}
