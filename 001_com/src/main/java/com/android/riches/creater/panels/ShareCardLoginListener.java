/*
 * Dialog button handler for the share-card login prompt: it opens the login page through
 * HomeActivity.instance and ignores which button was pressed.
 */
package com.android.riches.creater.panels;

import android.content.DialogInterface;

import com.android.riches.creater.HomeActivity;

final class ShareCardLoginListener implements DialogInterface.OnClickListener {

    final SharePanel panel;

    ShareCardLoginListener(SharePanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        HomeActivity.instance.openLogin();
    }
}
