/*
 * Deletes the long-pressed message by id through the adapter's chatHelper, drops the first
 * matching entry from the adapter's list and refreshes the view, just as
 * DeleteMessageClickListener does.
 */
package com.android.riches.creater.chat.activities.chatwin;

import android.content.DialogInterface;

import java.util.Iterator;

final class DeleteMessageDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    final MessageLongClickListener2 owner;

    DeleteMessageDialogListener(MessageLongClickListener2 longClickListener)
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
            // Each entry is cast to ChatGroupMessage, so every entry up to the match must be a
            // group message. The break after remove keeps the iterator from being advanced over a
            // changed list.
            ChatGroupMessage groupMessage = (ChatGroupMessage)iterator.next();
            if (groupMessage.getId().equals(owner.message.getId()))
            {
                owner.holder.adapter.messages.remove(groupMessage);
                break;
            }
        } while (true);
        owner.holder.adapter.notifyDataSetChanged();
    }
}
