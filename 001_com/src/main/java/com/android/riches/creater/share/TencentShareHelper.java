package com.android.riches.creater.share;

import android.app.Activity;
import android.content.Context;

/**
 * Tencent Weibo: whether this device holds a token of a signed-in account (prefs
 * "tencent_wblog", key "token"). The Tencent Weibo sign-in SDK can't be had here, so only a token
 * kept earlier counts.
 */
public final class TencentShareHelper {
    private final Activity activity;

    public TencentShareHelper(Activity activity) {
        this.activity = activity;
    }

    public final boolean isAuthorized() {
        return activity.getSharedPreferences("tencent_wblog", Context.MODE_PRIVATE).getString("token", "").length() > 0;
    }

    final void checkToken(AuthCallback callback) {
        callback.onComplete(isAuthorized());
    }
}
