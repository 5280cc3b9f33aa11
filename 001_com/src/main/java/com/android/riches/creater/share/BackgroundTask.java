package com.android.riches.creater.share;

import com.android.riches.creater.idata.ApiUrls;
import com.android.riches.creater.utils.HttpUtils;
import com.android.riches.creater.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Fetches the share settings of every class and type ([{id, classId, typeId, shareImg, pmt,
 * content, title, icon}]) and puts them in ShareManager.shareConfigs. A failed fetch keeps the
 * settings there were.
 */
final class BackgroundTask implements Runnable {
    final ShareManager owner;

    BackgroundTask(ShareManager shareManager) {
        owner = shareManager;
    }

    @Override
    public final void run() {
        String json = HttpUtils.postFormWithRetry(ApiUrls.shareConfigUrl, new HashMap());
        if (json == null) {
            return;
        }
        try {
            JSONArray array = new JSONArray(json.trim());
            ArrayList configs = new ArrayList();
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                configs.add(new ShareConfig(o.optString("id"), o.optString("classId"), o.optString("typeId"),
                        o.optString("shareImg"), o.optString("pmt"), o.optString("content"), o.optString("title"),
                        o.optString("icon")));
            }
            ShareManager.shareConfigs = configs;
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }
}
