package com.android.riches.creater.region;

/**
 * Hands the open id of a Weibo login on to the presenter, which logs in with it.
 */
final class ShareLoginCallback implements OpenLoginCallback {
    final LoginPresenter presenter;

    ShareLoginCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onOpenId(String openId) {
        presenter.loginWithOpenId(1, openId);
    }
}
