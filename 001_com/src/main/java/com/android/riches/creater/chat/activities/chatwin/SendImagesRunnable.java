/*
 * Sends one image to every recipient in the activity's uids list. It builds one ChatPrivateMessage
 * per recipient, all with the same download URL, and has AddMessagesRunnable save and show them.
 * It then uploads the image as type chatImg, and only on a non-empty response does
 * SendMessagesRunnable send them. Both runnables get the same messages list.
 */
package com.android.riches.creater.chat.activities.chatwin;

import android.content.Context;

import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.chat.activities.AccountHelper;
import com.android.riches.creater.idata.ApiUrls;
import com.android.riches.creater.utils.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

final class SendImagesRunnable
    implements Runnable
{

    final ChatActivity activity;
    private final String content;

    SendImagesRunnable(ChatActivity chatActivity, String imageData)
    {
        activity = chatActivity;
        content = imageData;
    }

    public final void run()
    {
        String fileId = UUID.randomUUID().toString();
        // With fileId abc, the URL is baseUrl followed by /jsp_download?type=chatImg&file=abc.jpg.
        // The upload below sends that same fileId as uuid.
        String imageUrl = (new StringBuilder(String.valueOf(ApiUrls.baseUrl))).append("/jsp_download?type=chatImg&file=").append(fileId).append(".jpg").toString();
        ArrayList messages = new ArrayList();
        int i = 0;
        do
        {
            if (i >= activity.uids.size())
            {
                break;
            }
            String uid = (String)activity.uids.get(i);
            String uname = (String)activity.unames.get(i);
            // uids and unames are read at the same index, so unames must be at least as long as
            // uids. The uid goes in as content, and the local avatar and name go in as avatar and
            // nickname.
            ChatPrivateMessage message = new ChatPrivateMessage(UUID.randomUUID().toString(), uid, uname, AccountHelper.getAvatar((Context)activity), PreferenceStore.getUnameFile(activity), "", imageUrl, "", System.currentTimeMillis(), 1, 1, 1);
            messages.add(message);
            i++;
        } while (true);
        activity.runOnUiThread(new AddMessagesRunnable(this, messages));
        HashMap params = new HashMap();
        params.put("type", "chatImg");
        params.put("uuid", fileId);
        params.put("data", content);
        String response = HttpUtils.postFormWithRetry(ApiUrls.chatApiUrl, params);
        // On a null or empty response nothing is sent, and the messages added earlier are left as
        // they are.
        if (response != null && response.length() > 0)
        {
            activity.runOnUiThread(new SendMessagesRunnable(this, messages));
        }
    }
}
