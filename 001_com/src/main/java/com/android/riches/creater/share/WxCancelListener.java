package com.android.riches.creater.share;

import android.view.View;

final class WxCancelListener implements View.OnClickListener {
    final ShareManager owner;

    WxCancelListener(ShareManager shareManager) {
        owner = shareManager;
    }

    @Override
    public final void onClick(View view) {
        owner.dismissShareDialog();
    }
}
