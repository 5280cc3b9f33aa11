/*
 * Click handler for the back view of ShareClassActivity; it finishes that activity so the screen
 * closes.
 */
package com.android.riches.creater.score;

import android.view.View;

final class ShareBackListener implements View.OnClickListener {
    final ShareClassActivity activity;

    ShareBackListener(ShareClassActivity shareActivity) {
        this.activity = shareActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
