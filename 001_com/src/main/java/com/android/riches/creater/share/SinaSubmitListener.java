package com.android.riches.creater.share;

import android.view.View;
import android.widget.EditText;

/**
 * Publishes the Sina editor's words with the share text and link (the Weibo app takes it).
 */
final class SinaSubmitListener implements View.OnClickListener {
    final ShareManager owner;
    private final EditText contentEditText;

    SinaSubmitListener(ShareManager shareManager, EditText editText) {
        owner = shareManager;
        contentEditText = editText;
    }

    @Override
    public final void onClick(View view) {
        owner.dismissShareDialog();
        String input = contentEditText.getText().toString().trim();
        String content = input + " " + ShareManager.getShareText();
        if (ShareManager.shareTitle != null && ShareManager.shareTitle.trim().length() > 0) {
            content = ShareManager.shareTitle + " " + input + " " + ShareManager.getShareParams().get("URL");
        }
        ShareManager.shareText = content;
        if (owner.sendTextToApp("com.sina.weibo", content)) {
            owner.reportShare(6);
        }
    }
}
