package com.android.riches.creater.share;

import android.view.View;

final class PostCancelListener implements View.OnClickListener {
    final ShareManager owner;

    PostCancelListener(ShareManager shareManager) {
        owner = shareManager;
    }

    @Override
    public final void onClick(View view) {
        owner.dismissShareDialog();
    }
}
