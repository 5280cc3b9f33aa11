/*
 * Worker-thread job that fetches one prize's full details by id. It builds a PrizeDetail from the
 * first object in the JSON array reply and posts ShowPrizeDetailRunnable to the UI thread. Any
 * failure posts NoDataDetailRunnable instead. Both runnables reach the views through the activity
 * field.
 */
package com.android.riches.creater.games.prize;

import com.android.riches.creater.idata.ApiUrls;
import com.android.riches.creater.utils.HttpUtils;

import java.net.URLDecoder;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

final class LoadPrizeDetailTask implements Runnable {
    final PrizeActivity activity;
    private final String         prizeId;

    LoadPrizeDetailTask(PrizeActivity context, String prizeId) {
        super();
        this.activity = context;
        this.prizeId = prizeId;
    }

    @Override
    public final void run() {
        HashMap<String, String> m = new HashMap<String, String>();
        m.put("id", prizeId);
        // The reply must be a JSON array holding at least one object; otherwise the array
        // constructor or getJSONObject(0) throws and the catch branch reports no data.
        String response = HttpUtils.postFormWithRetry(ApiUrls.prizeDetailUrl,
                m);
        try {
            JSONArray array = new JSONArray(response);
            JSONObject item = array.getJSONObject(0);
            String itemID = item.getString("id");
            // Title, introduction and rules arrive URL-encoded and are decoded as UTF-8, so for
            // example "a+b%21" becomes "a b!"; the remaining fields are kept exactly as received.
            String title = URLDecoder
                    .decode(item.getString("title"), "UTF-8");
            String image = item.getString("image");
            String shareimage = item.getString("shareimage");
            String introducation = URLDecoder.decode(
                    item.getString("introduction"), "UTF-8");
            String rules = URLDecoder
                    .decode(item.getString("rules"), "UTF-8");
            // Every key is required: getString throws on a missing key, so a single absent field
            // discards the whole detail and leads to the no-data toast.
            String endTime = item.getString("endTime");
            String prizeComp = item.getString("prizeComp");
            String prizeAddr = item.getString("prizeAddr");
            String prizePeople = item.getString("prizePeople");
            String prizeTel = item.getString("prizeTel");
            PrizeDetail prize = new PrizeDetail(itemID, title, image,
                    shareimage, introducation, rules, endTime, prizeComp,
                    prizeAddr, prizePeople, prizeTel);
            activity.runOnUiThread(new ShowPrizeDetailRunnable(this, prize));
        } catch (Exception e) {
            e.printStackTrace();
            activity.runOnUiThread(new NoDataDetailRunnable(this));
        }
    }
}
