/*
 * Turns share result messages into feedback on the home screen: what 0 closes the progress dialog,
 * 1 shows the success toast unless arg1 is 2, 2 shows the failure toast, and 3 shows the score
 * toast unless the home screen is in coding mode. Other codes are ignored. It uses the default
 * Handler constructor, so it runs on the looper of the thread that built the ShareManager.
 */
package com.android.riches.creater.share;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.riches.creater.R;
import com.android.riches.creater.utils.ProgressDialogUtils;
import com.android.riches.creater.utils.ToastUtil;

final class ShareHandler extends Handler {
    final ShareManager owner;

    ShareHandler(ShareManager shareManager) {
        owner = shareManager;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                if (message.arg1 != 2) {
                    ToastUtil.showToast(ShareManager.homeActivity, R.string.sharesuc, Toast.LENGTH_LONG);
                    return;
                }
                return;
            case 2:
                ToastUtil.showToast(ShareManager.homeActivity, R.string.sharefail, Toast.LENGTH_LONG);
                return;
            case 3:
                if (!ShareManager.homeActivity.isTypeCoding()) {
                    ToastUtil.showToast(ShareManager.homeActivity, R.string.sharescore, Toast.LENGTH_LONG);
                    return;
                }
                return;
            case 0:
                ProgressDialogUtils.dismissDialog();
                return;
            default:
                return;
        }
    }
}
