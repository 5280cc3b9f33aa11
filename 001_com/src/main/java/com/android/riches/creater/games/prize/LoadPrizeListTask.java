/*
 * Worker-thread job that requests the prize list with simple=1. It turns each element of the JSON
 * array reply into a PrizeItem holding the id, the URL-decoded title and the image URL. It then
 * passes the list to ShowPrizeListRunnable on the UI thread.
 */
package com.android.riches.creater.games.prize;

import com.android.riches.creater.idata.ApiUrls;
import com.android.riches.creater.utils.HttpUtils;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

final class LoadPrizeListTask implements Runnable {
    final PrizeActivity activity;

    LoadPrizeListTask(PrizeActivity context) {
        super();
        this.activity = context;
    }

    @Override
    public final void run() {
        HashMap<String, String> m = new HashMap<String, String>();
        m.put("simple", "1");
        String response = HttpUtils.postFormWithRetry(ApiUrls.prizeListUrl, m);
        try {
            // A valid but empty array produces an empty list, which ShowPrizeListRunnable answers
            // with the same retry dialog as a failure.
            JSONArray array = new JSONArray(response);
            ArrayList items = new ArrayList();
            // Items keep the server's order; one malformed element aborts the whole list instead
            // of being skipped.
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                String id = item.getString("id");
                String title = URLDecoder.decode(item.getString("title"),
                        "UTF-8");
                String image = item.getString("image");
                items.add(new PrizeItem(id, title, image));
            }
            activity.runOnUiThread(new ShowPrizeListRunnable(this, items));
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure, including a missing key, an empty list is shown, which offers a
            // retry.
            activity.runOnUiThread(new ShowPrizeListRunnable(this, new ArrayList()));
        }
    }
}
