/*
 * Runnable that submits a registration form and reports the outcome to the owning RegisterPage's
 * handler. run gathers the user's details together with the install channel, channel name and
 * AppConfig's agent ids. It adds open-login fields when the page uses open login and posts through
 * HttpUtils.postFormIfOnline to ApiUrls.registerUrl. It then reads the status code from the reply.
 * Every path queues one outcome message and then message 0, both with the same 1200 ms delay, and
 * logs 1 to EventReporter on success or 0 otherwise.
 */
package com.android.riches.creater.region;

import com.android.riches.creater.stats.EventReporter;
import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.idata.ApiUrls;
import com.android.riches.creater.utils.DeviceUtils;
import com.android.riches.creater.utils.HttpUtils;
import com.android.riches.creater.utils.LogUtils;
import com.spreada.utils.chinese.ZHConverter;

import java.util.HashMap;

import app.launcher.AppConfig;

final class RegisterTask implements Runnable {

    final RegisterPage owner;

    private final String city;
    private final String email;

    private final String tel;
    private final String name;

    private final String pwd;

    RegisterTask(RegisterPage regisPage, String city, String email, String tel, String userName,
                 String pass) {
        owner = regisPage;
        this.city = city;
        this.email = email;
        this.tel = tel;
        this.name = userName;
        this.pwd = pass;
    }

    @Override
    public final void run() {
        // A null city becomes an empty string before ZHConverter.convert runs with mode 1, so the
        // form always carries a city key.
        String city1 = city == null ? "" : city;
        city1 = ZHConverter.convert(city1, 1);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("email", email);
        params.put("tel", tel);
        params.put("name", name);
        params.put("pwd", pwd);
        params.put("city", city1);
        params.put("channel", DeviceUtils.getInstallChannel(owner.activity));
        params.put("channelName", DeviceUtils.getInstallChannelName(owner.activity));
        params.put("userId", AppConfig.getRawAgentId());
        params.put("xid", AppConfig.getAgentXid());
        params.put("sendEmail", "1");
        // Open-login fields are added only when isOpenLogin is set: openid comes from
        // PreferenceStore and the login type from the activity's loginPresenter.
        if (owner.isOpenLogin) {
            params.put("openid", PreferenceStore.getOpenId(owner.activity));
            params.put("openLoginType", String.valueOf(owner.activity.loginPresenter.loginType));
        }
        String result = HttpUtils.postFormIfOnline(owner.activity, ApiUrls.registerUrl, params);
        LogUtils.logLabeled("reg result", result);

        // the status code before the first comma selects the message sent to the handler
        if (result.contains(",")) {
            String[] fields = result.split(",");
            String statecode = fields[0];
            // Success needs code 1 and exactly two comma-separated fields. "1,42" succeeds, while
            // "1,42,x" falls to the final else and sends message 3.
            if ("1".equals(statecode) && fields.length == 2) {
                // On success the email is saved as the stored user name and the phone number is
                // stored, while the stored password is set to null.
                PreferenceStore.setUnameFile(owner.activity, email);
                PreferenceStore.setTel(owner.activity, tel);
                PreferenceStore.setPasswd(owner.activity, null);
                owner.handler.sendEmptyMessageDelayed(1, 1200L);
                EventReporter.report(owner.activity, "注册");
                EventReporter.log(owner.activity, 1);
            } else if ("2".equals(statecode)) {
                owner.handler.sendEmptyMessageDelayed(2, 1200L);
                EventReporter.log(owner.activity, 0);
            } else if ("4".equals(statecode)) {
                owner.handler.sendEmptyMessageDelayed(4, 1200L);
                EventReporter.log(owner.activity, 0);
            } else {
                owner.handler.sendEmptyMessageDelayed(3, 1200L);
                EventReporter.log(owner.activity, 0);
            }

        } else {
            // A reply with no comma is handled like an unknown code and sends message 3.
            owner.handler.sendEmptyMessageDelayed(3, 1200L);
            EventReporter.log(owner.activity, 0);
        }

        // Queued after the outcome message with the same delay, so the handler receives the
        // outcome first.
        owner.handler.sendEmptyMessageDelayed(0, 1200L);
    }


}
