/*
 * Handles clicks on the share page's four buttons. The class, score info and card buttons require
 * a login, taken to mean a non-empty stored uuid. Without one, each shows an alert whose confirm
 * button opens login, or for score info shows the score tab. With a login, the class button starts
 * ShareClassActivity and score info shows the score tab. The card button shows a loading dialog
 * and starts CardFetchTask on a new thread. The score intro button opens ScoreIntroActivity with
 * no check.
 */
package com.android.riches.creater.panels;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.score.ScoreIntroActivity;
import com.android.riches.creater.score.ShareClassActivity;
import com.android.riches.creater.utils.DialogBuilders;
import com.android.riches.creater.utils.ProgressDialogUtils;

final class SharePanelClickListener implements View.OnClickListener {
    final SharePanel panel;

    SharePanelClickListener(SharePanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_share_class: {
            // Login state is read fresh from PreferenceStore on every click; an empty uuid counts
            // as logged out.
            boolean isLogined = PreferenceStore.getUuid(panel.activity)
                    .length() > 0;
            if (!isLogined) {
                AlertDialog.Builder builder = DialogBuilders
                        .newDialogBuilder(panel.activity);
                builder.setIcon(R.drawable.aaa_icon);
                builder.setTitle(R.string.regtip);
                builder.setMessage(R.string.saveshareaftlogin);
                builder.setPositiveButton(R.string.sure,
                        new ShareClassLoginListener(panel));
                // The cancel button has no listener, so it only closes the alert.
                builder.setNegativeButton(R.string.cancel, null).create().show();
            } else {
                panel.activity.startActivity(new Intent(panel.activity,
                        ShareClassActivity.class));
            }
            break;
        }

        case R.id.btn_share_scoreintro:
            panel.activity.startActivity(new Intent(panel.activity,
                    ScoreIntroActivity.class));
            break;

        case R.id.btn_share_scoreinfo:
            boolean b = PreferenceStore.getUuid(panel.activity).length() > 0;
            if (!b) {
                AlertDialog.Builder builder = DialogBuilders
                        .newDialogBuilder(panel.activity);
                builder.setIcon(R.drawable.aaa_icon);
                builder.setTitle(R.string.regtip);
                builder.setMessage(R.string.seescoreaftlogin);
                // Unlike the other two prompts, confirming here goes to ScoreLoginListener, which
                // shows the score tab instead of opening login.
                builder.setPositiveButton(R.string.sure, new ScoreLoginListener(
                        panel));
                builder.setNegativeButton(R.string.cancel, null).create().show();
            } else {
                // The uuid was just found non-empty, so the flag passed here is true.
                HomeActivity.instance
                        .showScoreTab(
                                PreferenceStore.getUuid(panel.activity)
                                        .length() > 0, 2);
            }
            break;

        case R.id.btn_share_card: {
            boolean bB = PreferenceStore.getUuid(panel.activity).length() > 0;
            if (!bB) {
                AlertDialog.Builder builder = DialogBuilders
                        .newDialogBuilder(panel.activity);
                builder.setIcon(R.drawable.aaa_icon);
                builder.setTitle(R.string.regtip);
                builder.setMessage(R.string.saveshareaftlogin);
                builder.setPositiveButton(R.string.sure, new ShareCardLoginListener(
                        panel));
                builder.setNegativeButton(R.string.cancel, null).create().show();
            } else {
                // The loading dialog is what CardReadyDialog and CardReadFailTask check for: if it
                // is dismissed before the fetch ends, the result is not shown.
                ProgressDialogUtils.showWithResId(panel.activity,
                        R.string.loading, true);
                // A plain thread keeps the network call off the UI thread; CardFetchTask posts its
                // result back with runOnUiThread.
                new Thread(new CardFetchTask(panel)).start();
            }

            break;
        }
        // Clicks from any other view id are ignored.
        default:
        }
    }

}
