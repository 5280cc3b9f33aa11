/*
 * Sends each prepared image message through MessageSender with a MessageSendCallback, then leaves
 * or refreshes the screen. When isSingleChat is false, it shows the msgsend toast and finishes the
 * activity. In a single chat it reloads the messages instead. Send results may arrive after this
 * returns.
 */
package com.android.riches.creater.chat.activities.chatwin;

import android.widget.Toast;

import com.android.riches.creater.R;

import java.util.ArrayList;
import java.util.Iterator;

final class SendMessagesRunnable
    implements Runnable
{

    final SendImagesRunnable task;
    private final ArrayList messages;

    SendMessagesRunnable(SendImagesRunnable imagesTask, ArrayList list)
    {
        task = imagesTask;
        messages = list;
    }

    public final void run()
    {
        Iterator iterator = messages.iterator();
        do
        {
            if (!iterator.hasNext())
            {
                break;
            }
            ChatPrivateMessage message = (ChatPrivateMessage)iterator.next();
            com.android.riches.creater.chat.core.MessageSender.send(message, new MessageSendCallback(this));
        } while (true);
        if(!task.activity.isSingleChat())
        {
        	Toast.makeText(task.activity, R.string.msgsend, Toast.LENGTH_LONG).show();
        	task.activity.finish();
        } else
        {
    	    task.activity.loadMessages();
        }
    }
}
