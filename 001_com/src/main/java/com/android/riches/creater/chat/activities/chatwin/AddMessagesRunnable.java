/*
 * Persists and shows a batch of newly built private messages on the UI thread: each one is saved
 * to the activity's chatStore and then passed to addMessage, in list order.
 */
package com.android.riches.creater.chat.activities.chatwin;

import java.util.ArrayList;
import java.util.Iterator;

final class AddMessagesRunnable
    implements Runnable
{

    final SendImagesRunnable task;
    private final ArrayList messages;

    AddMessagesRunnable(SendImagesRunnable imagesTask, ArrayList list)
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
            // This list is the same instance that SendMessagesRunnable later sends. Saving here
            // first means each message is already stored when its failed result tells
            // removeMessage to drop it.
            task.activity.chatStore.saveMessage(message);
            task.activity.addMessage(message);
        } while (true);
    }
}
