package com.android.riches.creater.share;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.riches.creater.R;

/**
 * Publishes the editor's text to Tencent Weibo (the Tencent Weibo app takes it).
 */
final class PublishClickListener implements View.OnClickListener {
    final ShareTokenListener owner;
    private final TextView shareTextView;
    private final EditText contentEditText;

    PublishClickListener(ShareTokenListener owner, TextView textView, EditText editText) {
        this.owner = owner;
        shareTextView = textView;
        contentEditText = editText;
    }

    @Override
    public final void onClick(View view) {
        ShareManager manager = owner.owner;
        manager.dismissShareDialog();
        String input = contentEditText.getText().toString().trim();
        String content = shareTextView.getText().toString().trim() + "  " + input;
        if (ShareManager.shareTitle != null && ShareManager.shareTitle.trim().length() > 0) {
            String url = (String) ShareManager.getShareParams().get("URL");
            content = ShareManager.shareTitle + " " + input + " " + manager.activity.getString(R.string.downloadtip) + url;
        }
        ShareManager.shareText = content;
        if (manager.sendTextToApp("com.tencent.WBlog", content)) {
            manager.reportShare(5);
        }
    }
}
