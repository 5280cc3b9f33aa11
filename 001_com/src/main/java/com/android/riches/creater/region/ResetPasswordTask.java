package com.android.riches.creater.region;

import com.android.riches.creater.idata.ApiUrls;
import com.android.riches.creater.utils.HttpUtils;
import com.android.riches.creater.utils.LogUtils;

import java.util.HashMap;

/**
 * Asks the server to mail a new password to the given e-mail address. The reply "1" means the
 * mail is sent, "2" that no user has this address.
 */
final class ResetPasswordTask implements Runnable {
    final LoginPresenter presenter;
    private final String email;

    ResetPasswordTask(LoginPresenter presenter, String email) {
        this.presenter = presenter;
        this.email = email;
    }

    @Override
    public final void run() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", "getpwd");
        params.put("uname", email);
        String result = HttpUtils.postFormIfOnline(presenter.activity, ApiUrls.userInfoUrl, params);
        LogUtils.logLabeled("getpwd result", result);
        result = result == null ? "" : result.trim();
        if ("1".equals(result)) {
            presenter.handler.sendEmptyMessageDelayed(6, 1200);
        } else if ("2".equals(result)) {
            presenter.handler.sendEmptyMessageDelayed(5, 1200);
        } else {
            presenter.handler.sendEmptyMessageDelayed(4, 1200);
        }
        presenter.handler.sendEmptyMessageDelayed(0, 1200);
    }
}
