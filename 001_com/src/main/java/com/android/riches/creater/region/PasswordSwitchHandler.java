/*
 * Shows the results of the info-alter and score-switch tasks on the user info page. RegisterTask2
 * posts 1 or 2 after 1200 ms, then 0 after 1200 ms. ScoreCheckTask posts 3 to 7, then 0 after 400
 * ms, mapping server codes 1, 2, 3 and 4 to messages 3, 4, 5 and 6 and any other result to 7; once
 * its retryCount is 4 or more, codes 3 and 4 also map to 7. Message 0 only closes the progress
 * dialog.
 */
package com.android.riches.creater.region;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.utils.ProgressDialogUtils;
import com.android.riches.creater.utils.ToastUtil;

/**
 * Handler that reports info-alter and score-switch results on the user information page.
 */
final class PasswordSwitchHandler extends Handler {
    final UserInfoController page;

    /**
     * Construct the page handler.
     * @param page The account page.
     */
    PasswordSwitchHandler(UserInfoController page) {
        super();
        this.page = page;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                ProgressDialogUtils.dismissDialog();
                break;
            case 1:
                // The stored password becomes the one sent with the alter request, taken from the
                // message data.
                PreferenceStore.setPasswd(page.activity, msg.getData().getString("passwd"));
                ToastUtil.show(page.activity, R.string.altersuc, Toast.LENGTH_LONG);
                break;
            case 2:
                ToastUtil.show(page.activity, R.string.alterfail, Toast.LENGTH_LONG);
                break;
            case 3:
                {
                    ToastUtil.show(page.activity, R.string.switchsuc, Toast.LENGTH_LONG);
                    // After a successful switch the page controller reopens its info view.
                    HomeActivity.pageController.showInfos(true, 2);
                }
                break;
            case 4:
                ToastUtil.show(page.activity, R.string.switchnotenougth, Toast.LENGTH_LONG);
                break;
            case 5:
                ToastUtil.show(page.activity, R.string.switchsame, Toast.LENGTH_LONG);
                break;
            case 6:
                ToastUtil.show(page.activity, R.string.switchnotsupcfjf, Toast.LENGTH_LONG);
                break;
            case 7:
                ToastUtil.show(page.activity, R.string.switchfail, Toast.LENGTH_LONG);
                break;
        }
    }
}
