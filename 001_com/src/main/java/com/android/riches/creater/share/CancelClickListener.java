/*
 * Closes the Tencent editor dialog by reaching the ShareManager through the token listener that
 * created this listener.
 */
package com.android.riches.creater.share;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final ShareTokenListener owner;

    CancelClickListener(ShareTokenListener shareTokenListener) {
        owner = shareTokenListener;
    }

    @Override
    public final void onClick(View view) {
        owner.owner.dismissShareDialog();
    }
}
