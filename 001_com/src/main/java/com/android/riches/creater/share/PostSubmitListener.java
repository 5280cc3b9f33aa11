package com.android.riches.creater.share;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Shares the editor's text to QZone (the QZone app takes it).
 */
final class PostSubmitListener implements View.OnClickListener {
    final ShareManager owner;
    private final TextView shareTextView;
    private final EditText contentEditText;

    PostSubmitListener(ShareManager owner, TextView textView, EditText editText) {
        this.owner = owner;
        shareTextView = textView;
        contentEditText = editText;
    }

    @Override
    public final void onClick(View view) {
        owner.submitEditor(shareTextView, contentEditText, "com.qzone", 4);
    }
}
