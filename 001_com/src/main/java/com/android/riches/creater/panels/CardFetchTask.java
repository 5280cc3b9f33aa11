/*
 * Background job, started on its own thread by SharePanelClickListener, that asks the card server
 * for the signed-in user's share card. It sends the stored user name and phone in the query and
 * normalizes the reply with JsonArrayFormatter. It then reads url, title, content and icon from
 * the first array element. A missing url routes to CardReadFailTask; otherwise blank fields get
 * defaults and CardReadyDialog is posted, both through runOnUiThread.
 */
package com.android.riches.creater.panels;

import android.net.Uri;

import com.android.riches.creater.R;
import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.idata.ApiUrls;
import com.android.riches.creater.utils.HttpUtils;
import com.android.riches.creater.utils.JsonArrayFormatter;

import org.json.JSONArray;
import org.json.JSONObject;

final class CardFetchTask implements Runnable {

    final SharePanel panel;

    CardFetchTask(SharePanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        String url = null;

        // Uri.encode escapes the name and phone so characters such as & or spaces cannot break the
        // query string.
        String strJsonArray = HttpUtils
                .fetchUrlText("http://www.cards.example/sjwap/mp.php?job=app&U="
                        + Uri.encode(PreferenceStore.getUnameFile(panel.activity))
                        + "&P="
                        + Uri.encode(PreferenceStore.getTel(panel.activity)));

        String jsonStr = JsonArrayFormatter.formatJsonArray(strJsonArray);
        JSONArray jsonArray;
        String iconUrl = null;
        String title = null;
        String content = null;
        try {
            jsonArray = new JSONArray(jsonStr);
            // Only the first element is used, and an empty array throws here. Fields are read in
            // order, so if title is missing, url is already set and the card still goes ahead with
            // the default title.
            JSONObject json = jsonArray.getJSONObject(0);
            url = json.getString("url");

            title = json.getString("title");
            content = json.getString("content");
            iconUrl = json.getString("icon");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A null or empty url means no card: a parse failure before url is read also lands here.
        if (url == null || url.length() <= 0) {
            panel.activity.runOnUiThread(new CardReadFailTask(this));
        } else {
            if (title == null || title.length() == 0) {
                title = panel.activity.getString(R.string.sharecard);
            }
            if (content == null) {
                content = "";
            }
            // An empty or missing icon falls back to ApiUrls.defaultIconUrl.
            if (null == iconUrl || "".equals(iconUrl))
                iconUrl = ApiUrls.defaultIconUrl;
            // Dialog work is posted with runOnUiThread because this method runs off the main
            // thread.
            panel.activity.runOnUiThread(new CardReadyDialog(this, url, title,
                    content, iconUrl));
        }
    }
}
