/*
 * Runnable that reports a drawn prize to the server. It posts the record id, agent id and uid as
 * form fields to ApiUrls.WISH_TREE_RESULT. WishTreeResultDialog runs it on a new thread, so the
 * request stays off the UI thread.
 */
package com.android.riches.creater.games.wishtree;

import com.android.riches.creater.idata.ApiUrls;
import com.android.riches.creater.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

final class ShareRecordTask implements Runnable {
    final WishTreeResultDialog owner;
    private final String recordId;
    private final String userId;
    private final String uid;

    ShareRecordTask(WishTreeResultDialog dialog, String id, String agentId, String uid) {
        this.owner = dialog;
        this.recordId = id;
        this.userId = agentId;
        this.uid = uid;
    }

    @Override
    public final void run() {
        Map params = new HashMap();
        params.put("id", recordId);
        params.put("userId", userId);
        params.put("uid", uid);
        // The retry behaviour and any result are left to HttpUtils; nothing is handed back to the
        // dialog.
        HttpUtils.postFormWithRetry(ApiUrls.WISH_TREE_RESULT, params);
    }
}
