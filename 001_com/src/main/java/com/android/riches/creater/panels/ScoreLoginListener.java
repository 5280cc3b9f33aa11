/*
 * Dialog button handler that opens the score tab on HomeActivity. It passes 2, and a logged-in
 * flag that is true when the stored uuid is non-empty.
 */
package com.android.riches.creater.panels;

import android.content.DialogInterface;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.cache.PreferenceStore;

final class ScoreLoginListener implements DialogInterface.OnClickListener {

    final SharePanel panel;

    ScoreLoginListener(SharePanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The uuid is read at click time, not when the dialog was built.
        HomeActivity
                .instance
                .showScoreTab(
                        PreferenceStore.getUuid(panel.activity).length() > 0,
                        2);
    }
}
