/*
 * Applies one send result on the UI thread. On failure, the message with the returned id is
 * removed from chatStore and the messages are reloaded. Every result is logged as send: followed
 * by the flag.
 */
package com.android.riches.creater.chat.activities.chatwin;

import com.android.riches.creater.utils.LogUtils;

final class MessageSendResultRunnable
    implements Runnable
{

    final MessageSendCallback callback;
    private final boolean success;
    private final String response;

    MessageSendResultRunnable(MessageSendCallback sendCallback, boolean ok, String msgId)
    {
        callback = sendCallback;
        success = ok;
        response = msgId;
    }

    @Override
	public final void run()
    {
        if (!success)
        {
            callback.task.task.activity.chatStore.removeMessage(response);
            callback.task.task.activity.loadMessages();
        }
        LogUtils.logObject((new StringBuilder("send:")).append(success).toString());
    }
}
