/*
 * Forwards each audio message send result to the UI thread by wrapping the flag and message id in
 * an AudioSendResultRunnable posted with runOnUiThread.
 */
package com.android.riches.creater.chat.activities.chatwin;

import com.android.riches.creater.chat.sender.MessageSendListener;

final class AudioSendCallback
    implements MessageSendListener
{

    final UploadResultRunnable parent;

    AudioSendCallback(UploadResultRunnable uploadResult)
    {
        parent = uploadResult;
    }

    public final void onSendResult(String msgId, boolean ok)
    {
        parent.audioTask.activity.runOnUiThread(new AudioSendResultRunnable(this, ok, msgId));
    }
}
