/*
 * Copies the editor's default text to the clipboard and confirms with a short toast, reaching the
 * activity through the token listener's ShareManager.
 */
package com.android.riches.creater.share;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.riches.creater.R;
import com.android.riches.creater.utils.DeviceUtils;
import com.android.riches.creater.utils.ToastUtil;

final class CopyClickListener implements View.OnClickListener {
    final ShareTokenListener owner;
    private final TextView copyTextView;

    CopyClickListener(ShareTokenListener shareTokenListener, TextView textView) {
        owner = shareTokenListener;
        this.copyTextView = textView;
    }

    @Override
    public final void onClick(View view) {
        // The text is read when the click happens, so it copies whatever the view shows at that
        // moment.
        DeviceUtils.copyToClipboard(owner.owner.activity, copyTextView.getText().toString());
        ToastUtil.showToast(owner.owner.activity, R.string.copyed, Toast.LENGTH_SHORT);
    }
}
