package com.android.riches.creater.share;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
        owner.owner.submitEditor(shareTextView, contentEditText, "com.tencent.WBlog", 5);
    }
}
