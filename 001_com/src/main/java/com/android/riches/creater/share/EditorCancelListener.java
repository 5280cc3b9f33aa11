package com.android.riches.creater.share;

import android.view.View;

final class EditorCancelListener implements View.OnClickListener {
    final ShareManager owner;

    EditorCancelListener(ShareManager shareManager) {
        owner = shareManager;
    }

    @Override
    public final void onClick(View view) {
        owner.dismissShareDialog();
    }
}
