/*
 * Reads a recorded audio file into memory, Base64-encodes it and posts it to the chat API as type
 * chatAudio under the given uuid. The response and the caller's message list go to an
 * UploadResultRunnable on the UI thread, which then sends or removes those messages. If the read
 * fails or the file is empty, nothing is posted and no result runnable runs.
 */
package com.android.riches.creater.chat.activities.chatwin;

import com.android.riches.creater.base64.Base64Utils;
import com.android.riches.creater.idata.ApiUrls;
import com.android.riches.creater.utils.HttpUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

final class ReadAndUploadAudioTask
    implements Runnable
{

    final  ChatActivity activity;
    private final File audioFile;
    private final ArrayList messages;
    private final String uuid;

    ReadAndUploadAudioTask(ChatActivity chatActivity, File file, String fileId, ArrayList sentMessages)
    {
        activity = chatActivity;
        audioFile = file;
        uuid = fileId;
        messages = sentMessages;
    }

    public final void run()
    {
        byte audioData[] = null;
        FileInputStream stream = null;
        try
        {
            stream = new FileInputStream(audioFile);
            // The buffer is sized from available() and filled by a single read. Any exception
            // leaves audioData null, which the check below treats as nothing to upload.
            byte buffer[] = new byte[stream.available()];
            stream.read(buffer);
            audioData = buffer;
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
        finally
        {
            // The stream is closed whether or not reading worked. A close failure is only printed.
            if (stream != null)
            {
                try
                {
                    stream.close();
                }
                catch (IOException ioexception)
                {
                    ioexception.printStackTrace();
                }
            }
        }

        if (audioData != null)
        {
            if (audioData.length > 0)
            {
                HashMap params = new HashMap();
                params.put("type", "chatAudio");
                params.put("uuid", uuid);
                params.put("data", (new String(Base64Utils.encodeBytes(audioData))));
                // UploadResultRunnable treats a null or empty response as failure and removes the
                // messages from chatStore.
                String response = HttpUtils.postFormWithRetry(ApiUrls.chatApiUrl, params);
                activity.runOnUiThread(new UploadResultRunnable(this, response, messages));
            }
        }
    }
}
