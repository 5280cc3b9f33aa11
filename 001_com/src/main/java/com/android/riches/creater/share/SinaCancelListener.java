package com.android.riches.creater.share;

import android.view.View;

final class SinaCancelListener implements View.OnClickListener {
    final ShareManager owner;

    SinaCancelListener(ShareManager shareManager) {
        owner = shareManager;
    }

    @Override
    public final void onClick(View view) {
        owner.dismissShareDialog();
    }
}
