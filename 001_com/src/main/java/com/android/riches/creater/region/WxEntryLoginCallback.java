package com.android.riches.creater.region;

/**
 * Hands the open id of a login in the WeChat entry on to the presenter, which logs in with it.
 */
final class WxEntryLoginCallback implements OpenLoginCallback {
    final LoginPresenter presenter;

    WxEntryLoginCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onOpenId(String openId) {
        presenter.loginWithOpenId(2, openId);
    }
}
