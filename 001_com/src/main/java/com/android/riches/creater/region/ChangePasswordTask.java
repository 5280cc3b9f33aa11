/*
 * Runnable that posts a password change as a form through HttpUtils.postFormWithRetry, sending the
 * user name, the new password and the old password. It only logs the raw reply, so callers get no
 * result back from run.
 */
package com.android.riches.creater.region;

import com.android.riches.creater.utils.HttpUtils;
import com.android.riches.creater.utils.LogUtils;

import java.util.HashMap;

final class ChangePasswordTask implements Runnable {

    private final String userName;
    private final String password;
    private final String oldPassword;

    ChangePasswordTask(String tel, String newPass, String oldPass) {
        userName = tel;
        password = newPass;
        oldPassword = oldPass;
    }

    @Override
    public final void run() {
        HashMap<String, String> params = new HashMap<String, String>();
        // Form keys are the server's parameter names, and the tel value from the constructor is
        // sent as uname.
        params.put("uname", userName);
        params.put("passwd", password);
        params.put("oldpwd", oldPassword);
        String result = HttpUtils.postFormWithRetry("http://www.host.example/do/alterUser.php", params);
        LogUtils.logLabeled("result", result);
    }
}
