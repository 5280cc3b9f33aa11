/*
 * Handles the share button on the detail view. It builds a share link from the user's id and xid,
 * or the agent values from AppConfig for guests. It takes the title and content from the loaded
 * prize and stores the link, title and content on the activity. For one fixed prize id, guests are
 * refused and signed-in users go through FetchShareInfoTask before any dialog appears. Every other
 * prize opens the share dialog right away with two targets, both handled by WXEntryActivity.
 */
package com.android.riches.creater.games.prize;

import android.view.View;
import android.widget.Toast;

import com.android.riches.creater.R;
import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.idata.ApiUrls;
import com.android.riches.creater.share.ShareManager;
import com.android.riches.creater.utils.DialogBuilders;
import com.android.riches.creater.utils.ProgressDialogUtils;
import com.android.riches.creater.utils.ToastUtil;

import app.launcher.AppConfig;

final class ShareButtonListener implements View.OnClickListener {
    final PrizeActivity activity;

    ShareButtonListener(PrizeActivity context) {
        super();
        this.activity = context;
    }

    @Override
    public final void onClick(View v) {
        String uid = PreferenceStore.getUuid(activity);
        // This prize id gets special handling: guests are stopped here with a login toast, and
        // signed-in users fetch extra share data further down.
        if ("f862afea-5cc4-4325-903c-9f37ce33609a".equals(activity.prize
                .getId()) && (uid.length() == 0)) {
            ToastUtil.show(activity, R.string.taskneedlogin, Toast.LENGTH_LONG);
            return;
        }
        boolean login = uid != null && uid.length() > 0;
        ShareManager.getShareParams().get("URL");
        String id;
        String xid;
        if (PreferenceStore.getUuid(activity).length() > 0) {
            id = PreferenceStore.getUserId(activity);
            xid = PreferenceStore.getXid(activity);
        } else {
            id = AppConfig.getRawAgentId();
            xid = AppConfig.getAgentXid();
        }
        // Nulls become empty strings so the link never contains the text "null"; with no xid the
        // link reads ...&xid=&prize=1....
        if (id == null) {
            id = "";
        }
        if (xid == null) {
            xid = "";
        }
        String title = activity.getString(R.string.sharehasprize,
                this.activity.prize.getTitle());
        String content = activity.getString(R.string.prizecontent,
                this.activity.prize.getTitle())
                + this.activity.prize.getIntroduction();
        String imageUrl = this.activity.prize.getShareImage();
        // Example: id 7, an empty xid and prize id P give shareBaseUrl +
        // "/fp?i=7&xid=&prize=1&prizeId=P".
        String url = ApiUrls.shareBaseUrl + "/fp?i=" + id + "&xid=" + xid
                + "&prize=1&prizeId=" + this.activity.prize.getId();
        // These are stored on the activity because the special-prize path reads them back after
        // FetchShareInfoTask may have changed them.
        this.activity.shareUrl = url;
        this.activity.shareContent = content;
        this.activity.shareTitle = title;
        if ("f862afea-5cc4-4325-903c-9f37ce33609a".equals(activity.prize
                .getId())) {
            ProgressDialogUtils.showWithResId(activity,
                    R.string.loading, true);
            // The prize's share image URL goes along with the task and becomes the image in the
            // later dialog.
            new Thread(new FetchShareInfoTask(this, imageUrl)).start();
        } else {
            // Signed-in users and guests get different tip texts; if the chosen string is null, a
            // tip containing the link is used instead.
            String tip = activity
                    .getString(login ? R.string.sharedprize2
                            : R.string.sharedprize1);
            if (tip == null) {
                tip = activity.getString(R.string.pubsuctip2, url);
            }
            DialogBuilders.newDialogBuilder(activity)
                    .setIcon(R.drawable.aaa_icon).setTitle(R.string.regtip)
                    .setMessage(tip)
                    .setPositiveButton(R.string.sharetecentmm, new ShareMomentsListener(this.activity, title, content, imageUrl, url))
                    .setNeutralButton(R.string.sharetecentmmcircle,new ShareCircleListener(this.activity, title, content, imageUrl, url))
                    .setNegativeButton(R.string.cancel, null).create().show();
        }
    }
}
