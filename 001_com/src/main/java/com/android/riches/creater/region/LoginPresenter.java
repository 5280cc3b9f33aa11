/*
 * Sends user-name/password or open-id logins to the login endpoint and routes each outcome to a
 * LoginHandler as a numbered message. submitLogin and requestPasswordReset check the typed fields
 * on the calling thread, show a progress dialog and start worker tasks. doLogin blocks on the
 * post, so it is run from worker threads, as AutoLoginTask does. loginWithOpenId stores an open id
 * and posts message 9, which makes the handler run doLogin with that id. loginType is shared
 * state: it picks the flow in dispatchLogin and is sent as the type of open-id logins.
 */
package com.android.riches.creater.region;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.RequestMessageActivity;
import com.android.riches.creater.stats.EventReporter;
import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.idata.ApiUrls;
import app.launcher.AppConfig;
import com.android.riches.creater.utils.DeviceUtils;
import com.android.riches.creater.utils.HttpUtils;
import com.android.riches.creater.utils.LogUtils;
import com.android.riches.creater.utils.ProgressDialogUtils;
import com.android.riches.creater.utils.ScreenAdapter;
import com.android.riches.creater.utils.ToastUtil;
import com.android.riches.creater.utils.StringUtils;
import com.android.riches.creater.wxapi.WXEntryActivity;
import com.android.riches.creater.wxapi.WxLoginHelper;
import com.android.riches.creater.share.SinaShareHelper;

import java.util.HashMap;

/**
 * The presenter to submit login data to the server and process the login result.
 */
public final class LoginPresenter {
    /**
     * 0, 1 and 2 select the WeChat helper, the Weibo request and the WeChat entry activity in
     * dispatchLogin; the same value is sent as "type" for open-id logins, while password logins
     * send "-1".
     */
    public int loginType = 0;

    /**
     * Created in the field initializer, so it is bound to the looper of the thread that constructs
     * this presenter, and LoginHandler's view work runs there.
     */
    Handler handler = new LoginHandler(this);
    HomeActivity activity;

    private SinaShareHelper shareHelper;
    private LoginClickListener clickListener;

    /**
     * Construct the presenter for the given action page.
     * @param page The page to show information.
     */
    public LoginPresenter(HomeActivity page) {
        this.activity = page;
    }

    /**
     * Validate the typed user name and password, then start the login task.
     */
    static void submitLogin(LoginPresenter presenter) {
        // The name is trimmed and lower-cased before it is checked and sent, so "  Bob " logs in
        // as "bob"; the password is only trimmed.
        String uname = presenter.activity.unameEditText.getText().toString().trim().toLowerCase();
        String passwd = presenter.activity.pwdEditText.getText().toString().trim();
        if (uname.length() == 0) {
            ToastUtil.show(presenter.activity, R.string.unamenull, Toast.LENGTH_LONG);
        } else if (passwd.length() == 0) {
            ToastUtil.show(presenter.activity, R.string.pwdtip, Toast.LENGTH_LONG);
        } else if (PreferenceStore.getUuid(presenter.activity).length() > 0) {
            // With a user id already stored, the server is not contacted; the page just switches
            // to its logged-in state.
            ToastUtil.show(presenter.activity, R.string.logsuc, Toast.LENGTH_LONG);
            HomeActivity.pageController.onLoggedIn();
        } else {
            // The keyboard is hidden first so it does not cover the progress dialog.
            DeviceUtils.hideSoftInput(presenter.activity, presenter.activity.pwdEditText);
            ProgressDialogUtils.show(presenter.activity, presenter.activity.getString(R.string.loging));
            // LoginTask runs on its own thread; its outcome reaches the UI only through this
            // presenter's handler.
            new Thread(new LoginTask(presenter, uname, passwd)).start();
        }
    }

    /**
     * Validate the typed e-mail address, then start the password reset task.
     */
    static void requestPasswordReset(LoginPresenter presenter) {
        String uname = presenter.activity.unameEditText.getText().toString().trim().toLowerCase();
        if (uname.length() == 0) {
            ToastUtil.show(presenter.activity, R.string.unameemail, Toast.LENGTH_LONG);
        } else if (!StringUtils.isEmail(uname)) {
            // A non-empty address that fails StringUtils.isEmail gets a short toast and starts no
            // task.
            ToastUtil.show(presenter.activity, R.string.erroremail, Toast.LENGTH_SHORT);
        } else {
            ProgressDialogUtils.show(presenter.activity, presenter.activity.getString(R.string.submiting));
            new Thread(new ResetPasswordTask(presenter, uname)).start();
        }
    }

    /**
     * Bind the login panel views with the layout.
     */
    public final void bindViews() {
        // One listener instance serves all six clickable views and keeps this presenter for
        // dispatching.
        clickListener = new LoginClickListener(this);
        activity.loginLayout = (RelativeLayout)activity.findViewById(R.id.layout_login);
        activity.loginTopIcon = (ImageView) activity.findViewById(R.id.login_top_icon);

        activity.unameEditText = (EditText)activity.findViewById(R.id.et_login_uname);
        activity.pwdEditText = (EditText)activity.findViewById(R.id.et_login_pwd);
        activity.toRegButton = (Button) activity.findViewById(R.id.btn_login_toreg);
        activity.submitButton = (Button) activity.findViewById(R.id.btn_login_submit);
        activity.getPwdButton = (Button) activity.findViewById(R.id.btn_login_getpwd);
        activity.wxLoginLayout = (LinearLayout)activity.findViewById(R.id.layout_openlogin_wx);
        activity.qqLoginLayout = (LinearLayout)activity.findViewById(R.id.layout_openlogin_qq);
        activity.weiboLoginLayout = (LinearLayout)activity.findViewById(R.id.layout_openlogin_weibo);

        activity.submitButton.setOnClickListener(clickListener);
        activity.getPwdButton.setOnClickListener(clickListener);
        activity.toRegButton.setOnClickListener(clickListener);
        activity.wxLoginLayout.setOnClickListener(clickListener);
        activity.qqLoginLayout.setOnClickListener(clickListener);
        activity.weiboLoginLayout.setOnClickListener(clickListener);

        // The default brand gets one top icon and any other brand the alternative.
        activity.loginTopIcon.setBackgroundResource(AppConfig.isDefaultBrand()
                ? R.drawable.aaa_icon : R.drawable.learncat_aaa_icon);

        ScreenAdapter.setViewPadding(activity.loginLayout, 10, 0, 10, 0);
    }

    /**
     * Submit login data to the server side.
     * @param uname The user's name.
     * @param passwd The user's password.
     * @param openid The open id from basic login.
     */
    public final void doLogin(String uname, String passwd, String openid, boolean isFirst) {
        HashMap<String, String> param = new HashMap<String, String>();
        // A non-null open id selects an open login: no name or password is sent and the type is
        // the current loginType; otherwise the type is "-1" with both credentials. AutoLoginTask
        // passes null for name and password and the stored open id.
        if (openid != null) {
            param.put("type", String.valueOf(loginType));
            param.put("openId", openid);
        } else {
            param.put("type", "-1");
            param.put("uname", uname);
            param.put("passwd", passwd);
        }
        param.put("apkId", AppConfig.getRawAgentId());
        param.put("verName",DeviceUtils.getVersionName(activity));
        param.put("device", "android");

        // An empty result counts as no answer and takes the same message 3 path as an unknown
        // state.
        String result = HttpUtils.postFormIfOnline(activity, ApiUrls.loginUrl, param);
        LogUtils.logLabeled("logon result", result);
        if (result.length() > 0) {
            LoginResult lr = new LoginResult();
            lr.parseJson(result);
            // Server state to handler message: 1 to 1 (success), 2 to 2, 4 to 7, 5 to 8 (register
            // page), anything else to 3, including the 0 left when LoginResult could not read the
            // state.
            switch (lr.getState()) {
                case 1:
                    // A password login keeps the typed credentials; an open-id login keeps the
                    // name the server returned and clears the stored password.
                    if (openid == null) {
                        PreferenceStore.setUnameFile(activity, uname);
                        PreferenceStore.setPasswd(activity, passwd);
                    } else {
                        PreferenceStore.setUnameFile(activity, lr.getUname());
                        PreferenceStore.setPasswd(activity, null);
                    }
                    // The data bundle carries the ids that LoginHandler stores only when no user
                    // id is kept yet.
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    PreferenceStore.setTel(activity, lr.getTel());
                    msg.getData().putString("uid", lr.getUid());
                    msg.getData().putString("userId", lr.getUserId());
                    msg.getData().putString("xid", lr.getXid());
                    msg.getData().putString("shortUrl", lr.getShortUrl());
                    msg.getData().putBoolean("toHomeClass", isFirst);
                    msg.getData().putBoolean("isTg", lr.isTg());
                    msg.getData().putInt("empType",lr.getEmpType());
                    // The outcome waits 1200 ms, after the 400 ms message 0 below, so the dialog
                    // is gone before the handler acts.
                    handler.sendMessageDelayed(msg, 1200);
                    EventReporter.reportEvent(activity, "登录");
                    EventReporter.logLoginResult(activity, 1);
                    break;
                case 2:
                    handler.sendEmptyMessageDelayed(2, 1200);
                    EventReporter.logLoginResult(activity, 0);
                    break;
                case 4:
                    handler.sendEmptyMessageDelayed(7, 1200);
                    EventReporter.logLoginResult(activity, 0);
                    break;
                case 5:
                    // Sent without delay and with no login result event logged, unlike the other
                    // states.
                    handler.sendEmptyMessage(8);
                    break;
                default:
                    handler.sendEmptyMessageDelayed(3, 1200);
                    EventReporter.logLoginResult(activity, 0);
                    break;
            }
        } else {
            handler.sendEmptyMessageDelayed(3, 1200);
            EventReporter.logLoginResult(activity, 0);
        }
        // Posted on every path, so the progress dialog shown before this call is closed 400 ms
        // later even when the register page opens.
        handler.sendEmptyMessageDelayed(0, 400);
    }

    /**
     * Prepare for login with WeChat support.
     */
    public final void loginWithWeChat(final boolean isFirst) {
        WxLoginHelper wxHelper = new WxLoginHelper(activity);
        // The callback holds this presenter so the WeChat result can be handled here.
        wxHelper.login(new WxLoginCallback(this), isFirst);
    }

    /**
     * Keep the open id an open login gave and log in with it (message 9).
     * @param type The open login type sent with the id.
     * @param openId The open id, none when the user did not sign in.
     */
    final void loginWithOpenId(int type, String openId) {
        // A null or empty id leaves loginType and the stored id unchanged and posts nothing.
        if (openId != null && openId.length() > 0) {
            loginType = type;
            PreferenceStore.setOpenId(activity, openId);
            // The id is stored before message 9 because the handler's AutoLoginTask reads it back
            // from PreferenceStore.
            handler.sendEmptyMessage(9);
        }
    }

    /**
     * Login again with the current login type.
     */
    public final void dispatchLogin() {
        // Any other loginType value does nothing.
        switch (loginType) {
            case 0:
                loginWithWeChat(true);
                break;
            case 1:
                openShareRequest(true);
                break;
            case 2:
                openWeChatEntry();
                break;
        }
    }

    /**
     * Launch the sina request authorization procedures.
     */
    public final void openShareRequest(boolean isFirst) {
        // The static callback is set before the activity starts so RequestMessageActivity can
        // reach this presenter; it is set even when Weibo is unavailable and nothing starts.
        RequestMessageActivity.shareCallback = new ShareLoginCallback(this);
        // Created lazily on the first request and reused afterwards.
        if (shareHelper == null) {
            shareHelper = new SinaShareHelper(activity);
        }
        if (shareHelper.checkWeiboAvailable()) {
            Intent intent = new Intent(activity, RequestMessageActivity.class);
            intent.putExtra("share", true);
            // isFirst is passed on as the "useCache" extra.
            intent.putExtra("useCache", isFirst);
            activity.startActivity(intent);
        }
    }

    /**
     * Enter the WeChat entry.
     */
    public final void openWeChatEntry() {
        // Set before starting WXEntryActivity so the entry activity can reach this presenter
        // through the static field.
        WXEntryActivity.loginCallback = new WxEntryLoginCallback(this);
        Intent intent = new Intent(activity, WXEntryActivity.class);
        intent.putExtra("loginByWX", true);
        activity.startActivity(intent);
        // Replaces the default transition with slow fade-in and fade-out animations.
        activity.overridePendingTransition(R.anim.anim_alpha_show4slow, R.anim.anim_alpha_dis4slow);
    }
}
