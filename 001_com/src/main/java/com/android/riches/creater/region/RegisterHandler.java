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
 * The handler for the register result: after an open login the new account logs in with the open
 * id, else the login panel opens with the new user name.
 */
final class RegisterHandler extends Handler {
    final RegisterPage page;

    RegisterHandler(RegisterPage page) {
        this.page = page;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                ProgressDialogUtils.dismissDialog();
                break;
            case 1:
                ToastUtil.show(page.activity, R.string.regsuc, Toast.LENGTH_LONG);
                if (page.isOpenLogin) {
                    page.activity.loginPresenter.handler.sendEmptyMessage(9);
                } else {
                    HomeActivity.pageController.showLogin();
                    page.activity.unameEditText.setText(PreferenceStore.getUnameFile(page.activity));
                }
                break;
            case 2:
                ToastUtil.show(page.activity, R.string.reg2, Toast.LENGTH_LONG);
                break;
            case 3:
                ToastUtil.show(page.activity, R.string.reg3, Toast.LENGTH_LONG);
                break;
            case 4:
                ToastUtil.show(page.activity, R.string.reg4, Toast.LENGTH_LONG);
                break;
        }
    }
}
