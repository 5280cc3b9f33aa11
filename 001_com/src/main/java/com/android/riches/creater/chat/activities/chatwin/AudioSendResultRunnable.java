/*
 * Applies one audio send result on the UI thread. On failure, the message with the returned id is
 * removed from chatStore and the messages are reloaded. Every result is logged as send: followed
 * by true or false.
 */
package com.android.riches.creater.chat.activities.chatwin;

import com.android.riches.creater.utils.LogUtils;

final class AudioSendResultRunnable
    implements Runnable
{

    final AudioSendCallback callback;
    private final boolean success;
    private final String response;

    AudioSendResultRunnable(AudioSendCallback sendCallback, boolean ok, String msgId)
    {
        callback = sendCallback;
        success = ok;
        response = msgId;
    }

    public final void run()
    {
        if (!success)
        {
            callback.parent.audioTask.activity.chatStore.removeMessage(response);
            callback.parent.audioTask.activity.loadMessages();
        }
        LogUtils.logObject((new StringBuilder("send:")).append(success).toString());
    }
}
