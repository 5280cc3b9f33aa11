/*
 * Forwards each message send result to the UI thread by wrapping the flag and message id in a
 * MessageSendResultRunnable posted with runOnUiThread.
 */
package com.android.riches.creater.chat.activities.chatwin;

import com.android.riches.creater.chat.sender.MessageSendListener;

final class MessageSendCallback
    implements MessageSendListener
{

    final SendMessagesRunnable task;

    MessageSendCallback(SendMessagesRunnable sendTask)
    {
        task = sendTask;
    }

    public final void onSendResult(String msgId, boolean ok)
    {
        task.task.activity.runOnUiThread(new MessageSendResultRunnable(this, ok, msgId));
    }
}
