/*
 * Runs on the UI thread once a card url is known. It closes the loading dialog and shows an alert
 * with the url in its message. The positive button shares the card to a friend and the neutral
 * button shares it to the circle, both with the same title, content, icon and url.
 */
package com.android.riches.creater.panels;

import android.app.Activity;

import com.android.riches.creater.R;
import com.android.riches.creater.utils.DialogBuilders;
import com.android.riches.creater.utils.ProgressDialogUtils;

final class CardReadyDialog implements Runnable {

    private final String url;
    private final String title;
    private final String content;
    private final String iconUrl;
    /**
     * Kept to reach the owning SharePanel and, through it, the activity.
     */
    final CardFetchTask task;

    CardReadyDialog(CardFetchTask task, String url, String title,
            String content, String iconUrl) {
        this.task = task;
        this.url = url;
        this.title = title;
        this.content = content;
        this.iconUrl = iconUrl;
    }

    @Override
    public final void run() {
        // The same guard as CardReadFailTask: if the loading dialog was dismissed before the fetch
        // finished, no share dialog appears.
        if (ProgressDialogUtils.isDialogShowing()) {
            ProgressDialogUtils.dismissDialog();
            SharePanel panel = task.panel;
            Activity activity = task.panel.activity;
            // The card url is formatted into the pubsuctip2 string to build the message.
            String message = activity.getString(R.string.pubsuctip2, url);
            // let the user share the card to a friend or to the circle
            DialogBuilders.newDialogBuilder(activity)
                    .setIcon(R.drawable.aaa_icon)
                    .setTitle(R.string.regtip)
                    .setMessage(message)
                    .setPositiveButton(R.string.sharetecentmm,
                            new ShareToFriendListener(panel, activity, title,
                                    content, iconUrl, url))
                    .setNeutralButton(R.string.sharetecentmmcircle,
                            new ShareToCircleListener(panel, activity, title,
                                    content, iconUrl, url))
                    .setNegativeButton(R.string.cancel, null).create().show();
        }
    }
}
