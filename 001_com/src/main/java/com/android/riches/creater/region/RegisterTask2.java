package com.android.riches.creater.region;

import android.os.Message;

import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.idata.ApiUrls;
import com.android.riches.creater.utils.HttpUtils;
import com.spreada.utils.chinese.ZHConverter;

import java.util.HashMap;

/**
 * The task that submits the altered user information to the server.
 */
final class RegisterTask2 implements Runnable {
    final UserInfoController page;
    private final String username;
    private final String password;
    private final String realName;
    private final String phone;
    private final String city;
    private final String webSite;
    private final String wechat;
    private final String birthday;
    private final String referrer;

    /**
     * Construct the task with data collected from user interface page.
     * @param page The user interface page.
     * @param username The user name.
     * @param password The user password.
     * @param realName The real name.
     * @param phone The cell phone number.
     * @param city The city name.
     * @param webSite The web site.
     * @param wechat The WeChat id.
     * @param birthday The birthday of the user.
     * @param referrer Passed on to the password change task.
     */
    RegisterTask2(UserInfoController page, String username, String password, String realName, String phone,
            String city, String webSite, String wechat, String birthday, String referrer) {
        this.page = page;
        this.username = username;
        this.password = password;
        this.realName = realName;
        this.phone = phone;
        this.city = city;
        this.webSite = webSite;
        this.wechat = wechat;
        this.birthday = birthday;
        this.referrer = referrer;
    }

    @Override
    public final void run() {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("uid", PreferenceStore.getUuid(page.activity));
        param.put("uname", username);
        param.put("passwd", password);
        param.put("name", realName);
        param.put("mobilephone", phone);
        param.put("city", ZHConverter.convert(city, 1));
        param.put("personalWeb", webSite);
        param.put("wchatNum", wechat);
        param.put("birthday", birthday);
        if ("1".equals(HttpUtils.postFormIfOnline(page.activity, ApiUrls.registerUrl, param))) {
            Message msg = page.handler.obtainMessage();
            msg.what = 1;
            msg.getData().putString("passwd", password);
            page.handler.sendMessageDelayed(msg, 1200);
            if (password.length() > 0) {
                new Thread(
                        new ChangePasswordTask(referrer, password, PreferenceStore.getPasswd(page.activity)))
                        .start();
            }
        } else {
            page.handler.sendEmptyMessageDelayed(2,1200);
        }
        page.handler.sendEmptyMessageDelayed(0, 1200);
    }
}
