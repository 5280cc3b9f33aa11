package com.android.riches.creater.region;

import android.view.View;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;

/**
 * The listener for the buttons of the login panel.
 */
final class LoginClickListener implements View.OnClickListener {
    final LoginPresenter presenter;

    LoginClickListener(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login_submit:
                LoginPresenter.submitLogin(presenter);
                break;
            case R.id.btn_login_getpwd:
                LoginPresenter.requestPasswordReset(presenter);
                break;
            case R.id.btn_login_toreg:
                HomeActivity.pageController.showRegister();
                break;
            case R.id.layout_openlogin_qq:
                presenter.loginType = 0;
                presenter.loginWithWeChat(true);
                break;
            case R.id.layout_openlogin_weibo:
                presenter.loginType = 1;
                presenter.openShareRequest(true);
                break;
            case R.id.layout_openlogin_wx:
                presenter.loginType = 2;
                presenter.openWeChatEntry();
                break;
        }
    }
}
