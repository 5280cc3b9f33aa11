/*
 * Runs off the UI thread to ask the server whether the user may play the presenter's current
 * audio, then tells the presenter's handler what to show. It posts the agent id, the stored uid
 * and the audio's class and title ids, reads the first object of the JSON array reply, and maps
 * its auth value to a handler message sent 1200 ms later. A separate message 0 goes out at 400 ms,
 * so it is handled before the answer.
 */
package com.android.riches.creater.classes;

import android.os.Message;

import app.launcher.AppConfig;
import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.idata.ApiUrls;
import com.android.riches.creater.stats.EventReporter;
import com.android.riches.creater.utils.HttpUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

final class AuthCheckTask implements Runnable {
    final AudioDetailPresenter owner;

    AuthCheckTask(AudioDetailPresenter owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        String uid = PreferenceStore.getUuid(owner.activity);
        String agentId = AppConfig.getRawAgentId();
        HashMap form = new HashMap();
        form.put("userId", agentId);
        form.put("uid", uid);
        form.put("classId", owner.audio.getClassId());
        form.put("titleId", owner.audio.getTitleId());
        String result = HttpUtils.postFormWithRetry(
                ApiUrls.audioAuthUrl, form);
        // These defaults stand when parsing fails: status -1 reaches the default branch and
        // message 8.
        int serverStatus = -1;
        int studytime = 1;
        String surl = null;

        try {
            JSONArray array = new JSONArray(result);
            JSONObject obj = array.getJSONObject(0);
            serverStatus = obj.getInt("auth");
            // Keys are read in order, so a missing suburl leaves the status and pendingUrl already
            // set and surl null.
            owner.pendingUrl = obj.getString("url");
            surl = obj.getString("suburl");

            if (serverStatus == 4) {
                studytime = obj.getInt("hasLearn");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Logs 1 only for status 1, else 0; the title id must be a decimal integer string or
        // valueOf throws NumberFormatException.
        EventReporter.logAuthResult(owner.activity,
                serverStatus == 1 ? 1 : 0, Integer.valueOf(
                        owner.audio.getTitleId())
                        .intValue());
        Message answerMsg;

        // Statuses 1 to 7 map to messages 3, 4, 5, 6, 7, 9 and 10; status 1 carries the play URL
        // in the data bundle and status 4 carries hasLearn in arg1.
        switch (serverStatus) {
        case 1:
            // retry the subtitle once before playing
            owner.subtitleLoaded = owner.loadSubtitle(surl);

            if (!owner.subtitleLoaded) {
                owner.subtitleLoaded = owner.loadSubtitle(surl);
            }

            answerMsg = owner.handler.obtainMessage();
            answerMsg.what = 3;
            answerMsg.getData().putString("data", owner.pendingUrl);
            owner.handler.sendMessageDelayed(answerMsg, 1200L);
            break;
        case 2:
            owner.handler.sendEmptyMessageDelayed(4, 1200L);
            break;
        case 3:
            owner.handler.sendEmptyMessageDelayed(5, 1200L);
            break;
        case 4:
            answerMsg = owner.handler.obtainMessage();
            answerMsg.arg1 = studytime;
            answerMsg.what = 6;
            owner.handler.sendMessageDelayed(answerMsg, 1200L);
            break;
        case 5:
            owner.handler.sendEmptyMessageDelayed(7, 1200L);
            break;
        case 6:
            owner.handler.sendEmptyMessageDelayed(9, 1200L);
            break;
        case 7:
            owner.handler.sendEmptyMessageDelayed(10, 1200L);
            break;
        default:
            owner.handler.sendEmptyMessageDelayed(8, 1200L);
        }

        owner.handler.sendEmptyMessageDelayed(0, 400L);
    }
}
