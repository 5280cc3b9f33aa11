package com.android.riches.creater.share;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.android.riches.creater.R;
import com.android.riches.creater.utils.ToastUtil;

/**
 * Sina Weibo: a token of a signed-in account kept on this device (prefs "sina_wblog", key
 * "token"), and whether the Weibo app is there to sign in with.
 */
public final class SinaShareHelper {
    private final Activity activity;

    public SinaShareHelper(Activity activity) {
        this.activity = activity;
    }

    public final boolean isAuthorized() {
        return activity.getSharedPreferences("sina_wblog", Context.MODE_PRIVATE).getString("token", "").length() > 0;
    }

    /** True when the Weibo app is installed; else tells so. */
    public final boolean checkWeiboAvailable() {
        try {
            activity.getPackageManager().getPackageInfo("com.sina.weibo", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            ToastUtil.show(activity, R.string.weibonotinstalled, Toast.LENGTH_LONG);
            return false;
        }
    }
}
