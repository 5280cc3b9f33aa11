package com.android.riches.creater.region;

/**
 * Hands the open id of a WeChat login through the login helper on to the presenter, which logs in with it.
 */
final class WxLoginCallback implements OpenLoginCallback {
    final LoginPresenter presenter;

    WxLoginCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onOpenId(String openId) {
        presenter.loginWithOpenId(0, openId);
    }
}
