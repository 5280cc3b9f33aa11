package com.android.riches.creater.share;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.riches.creater.R;
import com.android.riches.creater.utils.DeviceUtils;
import com.android.riches.creater.utils.ToastUtil;

/**
 * Copies what the editor's preview shows.
 */
final class SinaCopyListener implements View.OnClickListener {
    final ShareManager owner;
    private final TextView copyTextView;

    SinaCopyListener(ShareManager shareManager, TextView textView) {
        owner = shareManager;
        copyTextView = textView;
    }

    @Override
    public final void onClick(View view) {
        DeviceUtils.copyToClipboard(owner.activity, copyTextView.getText().toString());
        ToastUtil.showToast(owner.activity, R.string.copyed, Toast.LENGTH_SHORT);
    }
}
