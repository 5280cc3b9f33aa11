package com.android.riches.creater.share;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.idata.ApiUrls;
import com.android.riches.creater.utils.HttpUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * Tells the server that the current class, or the product on share, was shared on a channel.
 * The answer's score, when there is one, is told by ShareHandler message 3; a failed report gives
 * message 2.
 */
final class ReportShareTask implements Runnable {
    final ShareManager owner;
    private final String uuid;
    private final int channel;

    ReportShareTask(ShareManager shareManager, String uuid, int channel) {
        owner = shareManager;
        this.uuid = uuid;
        this.channel = channel;
    }

    @Override
    public final void run() {
        HashMap form = new HashMap();
        form.put("uid", uuid);
        String productId = ShareManager.shareProductId;
        form.put("classId", productId == null && HomeActivity.currentCategory != null ? HomeActivity.currentCategory.getId() : "");
        form.put("productId", productId == null ? "" : productId);
        form.put("type", ShareManager.shareType);
        form.put("channel", String.valueOf(channel));
        String json = HttpUtils.postFormWithRetry(ApiUrls.shareReportUrl, form);
        try {
            JSONObject o = new JSONArray(json.trim()).getJSONObject(0);
            if (o.optInt("success") != 1) {
                owner.handler.sendEmptyMessage(2);
            } else if (o.optInt("score") > 0) {
                owner.handler.sendEmptyMessage(3);
            } else {
                // arg1 2: reported, nothing to tell
                owner.handler.obtainMessage(1, 2, 0).sendToTarget();
            }
        } catch (Exception e) {
            owner.handler.sendEmptyMessage(2);
        }
    }
}
