/*
 * Reads a recorded audio file fully into memory, Base64-encodes it and posts it as a chatAudio
 * form under the given uuid through HttpUtils' retrying post. A non-empty reply posts
 * AudioUploadDoneRunnable to the UI thread with the same messages list, and that runnable sends
 * the list's single message and reloads the chat. A failed read, an empty file or an empty reply
 * ends the task with no further action.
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

final class AudioUploadTask implements Runnable {
    final ChatGroupActivity activity;

    AudioUploadTask(ChatGroupActivity parent, File audio, String uuid, ArrayList messages) {
        this.activity = parent;
        audioFile = audio;
        this.uuid = uuid;
        this.messages = messages;
    }

    private final File audioFile;
    private final String uuid;
    private final ArrayList messages;
    @Override
    public final void run() {
        byte[] data = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(audioFile);
            // The buffer is sized from available(). If opening or reading throws, data stays null
            // and the upload is skipped.
            byte[] buffer = new byte[fis.available()];
            fis.read(buffer);
            data = buffer;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
        }
        // Nothing is posted when the file could not be read or held no bytes.
        if (data != null && data.length > 0) {
            String base64 = new String(Base64Utils.encodeBytes(data));
            HashMap param = new HashMap();
            param.put("type", "chatAudio");
            param.put("uuid", uuid);
            param.put("data", base64);
            String result = HttpUtils.postFormWithRetry(ApiUrls.FORM_URL, param);
            if (result != null && result.length() > 0) {
                // The messages list is handed through unchanged, so the done step can find the
                // message the activity queued for this audio.
                this.activity.runOnUiThread(new AudioUploadDoneRunnable(this, messages));
            }
        }
    }
}
