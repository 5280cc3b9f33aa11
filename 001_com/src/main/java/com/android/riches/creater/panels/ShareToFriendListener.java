/*
 * Friend-share button handler from the card dialog. It clears ShareManager.inGameActivity, then
 * starts WXEntryActivity with extras for the card's title, content, url and icon url. The extras
 * also set share to true, toCircle to false, type to 3 and resBmpId to -1. A slow fade transition
 * is applied after the start. Any failure is logged and shown as the timeout toast.
 */
package com.android.riches.creater.panels;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.android.riches.creater.R;
import com.android.riches.creater.share.ShareManager;
import com.android.riches.creater.utils.ToastUtil;
import com.android.riches.creater.wxapi.WXEntryActivity;

final class ShareToFriendListener implements DialogInterface.OnClickListener {

    final SharePanel panel;
    private final int resBmpId;
    private final String url;
    private final String iconUrl;
    private final String content;
    private final String title;
    private final Activity activity;

    ShareToFriendListener(SharePanel panel, Activity activity, String title,
            String content, String iconUrl, String url) {
        this.panel = panel;
        this.activity = activity;
        this.title = title;
        this.content = content;
        this.iconUrl = iconUrl;
        // resBmpId is not a constructor argument; every instance sends -1.
        this.resBmpId = -1;
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            // The static flag is cleared before the activity starts, so it is false whenever this
            // share begins.
            ShareManager.inGameActivity = false;
            Intent intent = new Intent(activity, WXEntryActivity.class);
            intent.putExtra("share", true);
            // The false value here is the only extra that differs from ShareToCircleListener.
            intent.putExtra("toCircle", false);
            intent.putExtra("title", title);
            intent.putExtra("content", content);
            intent.putExtra("url", url);
            intent.putExtra("bmpUrl", iconUrl);
            intent.putExtra("resBmpId", resBmpId);
            intent.putExtra("type", 3);
            activity.startActivity(intent);
            // overridePendingTransition must follow startActivity directly to apply to that
            // launch.
            activity.overridePendingTransition(R.anim.anim_alpha_show4slow,
                    R.anim.anim_alpha_dis4slow);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast(activity, R.string.timeout,
                    Toast.LENGTH_LONG);
        }
    }
}
