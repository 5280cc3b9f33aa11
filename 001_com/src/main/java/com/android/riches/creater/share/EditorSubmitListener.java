package com.android.riches.creater.share;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.riches.creater.R;

/**
 * Shares the editor's text to QQ (the QQ app takes it).
 */
final class EditorSubmitListener implements View.OnClickListener {
    final ShareManager owner;
    private final TextView shareTextView;
    private final EditText contentEditText;

    EditorSubmitListener(ShareManager owner, TextView textView, EditText editText) {
        this.owner = owner;
        shareTextView = textView;
        contentEditText = editText;
    }

    @Override
    public final void onClick(View view) {
        ShareManager manager = owner;
        manager.dismissShareDialog();
        String input = contentEditText.getText().toString().trim();
        String content = shareTextView.getText().toString().trim() + "  " + input;
        if (ShareManager.shareTitle != null && ShareManager.shareTitle.trim().length() > 0) {
            String url = (String) ShareManager.getShareParams().get("URL");
            content = ShareManager.shareTitle + " " + input + " " + manager.activity.getString(R.string.downloadtip) + url;
        }
        ShareManager.shareText = content;
        if (manager.sendTextToApp("com.tencent.mobileqq", content)) {
            manager.reportShare(3);
        }
    }
}
