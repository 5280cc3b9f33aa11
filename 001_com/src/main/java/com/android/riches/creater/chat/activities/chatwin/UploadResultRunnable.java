/*
 * Acts on the audio upload response on the UI thread. A non-empty response sends every prepared
 * message with an AudioSendCallback. A null or empty one removes each message from chatStore and
 * reloads the list. Afterwards it finishes the activity with the msgsend toast when isSingleChat
 * is false, or reloads the messages again in a single chat.
 */
package com.android.riches.creater.chat.activities.chatwin;

import android.widget.Toast;

import com.android.riches.creater.R;
import com.android.riches.creater.chat.core.MessageSender;

import java.util.ArrayList;
import java.util.Iterator;

final class UploadResultRunnable
    implements Runnable
{

    final ReadAndUploadAudioTask audioTask;
    private final ArrayList messages;
    private final String response;

    UploadResultRunnable(ReadAndUploadAudioTask uploadTask, String uploadResponse, ArrayList sentMessages)
    {
        audioTask = uploadTask;
        response = uploadResponse;
        messages = sentMessages;
    }

    public final void run()
    {
        if (response != null && response.length() > 0)
        {
            // The loop body is empty because the update clause calls next once per pass and sends
            // that message. The removal loop below works the same way.
            for (Iterator iterator = messages.iterator(); iterator.hasNext(); MessageSender.send((ChatPrivateMessage)iterator.next(), new AudioSendCallback(this))) { }
        }else
        {
            for (Iterator iterator = messages.iterator(); iterator.hasNext(); audioTask.activity.chatStore.removeMessage(((ChatPrivateMessage)iterator.next()).getId())) { }
            audioTask.activity.loadMessages();
        }

        if(!audioTask.activity.isSingleChat())
        {
        	Toast.makeText(audioTask.activity, R.string.msgsend, Toast.LENGTH_LONG).show();
        	audioTask.activity.finish();
        } else
        {
    	    audioTask.activity.loadMessages();
        }
    }
}
