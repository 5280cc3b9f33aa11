package com.android.riches.creater.chat.activities.chatwin;

import java.util.ArrayList;
import java.util.Iterator;

final class AddMessagesRunnable
    implements Runnable
{

    final SendImagesRunnable task;
    private final ArrayList messages;

    AddMessagesRunnable(SendImagesRunnable imagesrunnable, ArrayList arraylist)
    {
        task = imagesrunnable;
        messages = arraylist;
    }

    /**
     * Runs on the UI thread. Each message is saved to the store first, then added to the screen,
     * in list order.
     */
    public final void run()
    {
        Iterator iterator = messages.iterator();
        do
        {
            if (!iterator.hasNext())
            {
                break;
            }
            ChatPrivateMessage chatprivatemessage = (ChatPrivateMessage)iterator.next();
            task.activity.chatStore.saveMessage(chatprivatemessage);
            task.activity.addMessage(chatprivatemessage);
        } while (true);
    }
}
