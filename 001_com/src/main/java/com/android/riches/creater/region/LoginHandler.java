/*
 * Turns login outcomes, posted to it as numbered messages, into changes on the home activity:
 * closing or showing the progress dialog, toasts, storing returned ids, opening the register page,
 * or starting an automatic open-id login. LoginPresenter.doLogin posts message 0 after 400 ms and
 * the outcome (1, 2, 3 or 7 after 1200 ms, or 8 at once), so the dialog closes before the outcome
 * appears. Message 9 begins a new round trip by running AutoLoginTask on a worker thread; that
 * task calls doLogin, whose messages land back here. The handler is built in LoginPresenter's
 * field initializer, so messages run on the looper of the thread that built the presenter.
 */
package com.android.riches.creater.region;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.HomePageController;
import com.android.riches.creater.R;
import com.android.riches.creater.chat.activities.AccountHelper;
import com.android.riches.creater.cache.PreferenceStore;
import app.launcher.AppConfig;
import com.android.riches.creater.utils.LogUtils;
import com.android.riches.creater.utils.ProgressDialogUtils;
import com.android.riches.creater.utils.ToastUtil;

/**
 * The handler for the login result.
 */
final class LoginHandler extends Handler {
    final LoginPresenter presenter;

    /**
     * Construct the login handler for the presenter.
     * @param presenter The presenter to show login messages.
     */
    LoginHandler(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Computed once before the switch; the failure toasts for messages 2, 3 and 7 appear only
        // while the login or bottom panel is on screen, so a login that runs with neither panel
        // showing fails without a toast.
        boolean visible = presenter.activity.loginLayout.isShown() || presenter.activity.bottomLayout.isShown();
        switch (msg.what) {
            case 0:
                ProgressDialogUtils.dismissDialog();
                break;
            case 1:
            {
                LogUtils.logObject("success login----------------");
                // Falls back to 0 when the key is absent; this and the two refreshes below run on
                // every successful login, even when a user id is already stored.
                int empType = msg.getData().getInt("empType",0);
                HomeActivity.pageController.setVisibilityByMode(empType);

                // the update info is checked again, silently, for the user now logged in
                if (presenter.activity.setupManager != null) {
                    presenter.activity.setupManager.refresh(false);
                }
                if (presenter.activity.listAdapter != null) {
                    presenter.activity.listAdapter.notifyDataSetChanged();
                }
                // Ids, toasts and account sync happen only when no user id is stored yet; with one
                // already kept, the rest of this block is skipped.
                if (PreferenceStore.getUuid(presenter.activity).trim().length() <= 0) {
                    PreferenceStore.setUuid(presenter.activity, msg.getData().getString("uid"));
                    PreferenceStore.setUserId(presenter.activity, msg.getData().getString("userId"));
                    PreferenceStore.setXid(presenter.activity, msg.getData().getString("xid"));
                    PreferenceStore.setIsTg(presenter.activity, msg.getData().getBoolean("isTg"));
                    PreferenceStore.setShortUrl(presenter.activity, msg.getData().getString("shortUrl"));
                    String uname = PreferenceStore.getUnameFile(presenter.activity);
                    // first login of this user name, remembered in the "firstTime" preferences
                    boolean firstTime = uname != null && uname.trim().length() != 0
                            ? presenter.activity.getSharedPreferences("firstTime", 0).getBoolean(uname, true) : false;
                    // A null or blank name counts as not first; a name that has no entry in those
                    // preferences yet defaults to true.
                    if (firstTime) {
                        ToastUtil.show(presenter.activity, R.string.log0,1);
                    }
                    HomeActivity.pageController.updateLoginState(true);
                    // The chooser and the second toast appear only while the login, bottom or
                    // class panel is showing.
                    if (visible || (presenter.activity.classPanelView != null && presenter.activity.classPanelView.isShown())) {
                        // doLogin stores its isFirst argument under this key; true is also the
                        // fallback when the key is missing.
                        if (msg.getData().getBoolean("toHomeClass", true)) {
                            HomeActivity.pageController.showChooser();
                        }
                        if (!firstTime) {
                            ToastUtil.show(presenter.activity, R.string.log1,1);
                        }
                    }
                    // Writing false under this name makes later logins with the same name take the
                    // not-first branch; commit writes synchronously.
                    if (uname != null && uname.trim().length() != 0) {
                        SharedPreferences.Editor editor = presenter.activity.getSharedPreferences("firstTime", 0).edit();
                        editor.putBoolean(uname, false);
                        editor.commit();
                    }
                    AccountHelper.syncAccount(presenter.activity);
                }
            }
            break;
            case 2:
                if (visible) {
                    ToastUtil.show(presenter.activity, R.string.log2, Toast.LENGTH_LONG);
                }
                break;
            case 3:
                if (visible) {
                    ToastUtil.show(presenter.activity, R.string.log3, Toast.LENGTH_LONG);
                }
                break;
            case 4:
                ToastUtil.show(presenter.activity, R.string.readfail, Toast.LENGTH_LONG);
                break;
            case 5:
                ToastUtil.show(presenter.activity, R.string.noemail, Toast.LENGTH_LONG);
                break;
            case 6:
                ToastUtil.show(presenter.activity, R.string.resetpwdsuc, Toast.LENGTH_LONG);
                break;
            case 7:
                if (visible) {
                    ToastUtil.show(presenter.activity, R.string.log4, Toast.LENGTH_LONG);
                }
                break;
            case 8:
            {
                HomePageController controller = HomeActivity.pageController;
                controller.resetViews();
                controller.activity.titleText.setText(R.string.reg);
                controller.activity.headerText.setText(R.string.reg);
                controller.activity.registerLayout.setVisibility(View.VISIBLE);
                // The extra registration fields are shown only when AppConfig reports the raw
                // agent id as special.
                if (AppConfig.isSpecialAgent(AppConfig.getRawAgentId())) {
                    controller.activity.registerExtraLayout.setVisibility(View.VISIBLE);
                }
                controller.activity.registerLayout.startAnimation(controller.activity.showAnimation);
                controller.activity.registerPage.init(true);
            }
            break;
            case 9:
                // The dialog shown here is closed by message 0, which doLogin posts at the end of
                // the AutoLoginTask run.
                ProgressDialogUtils.show(presenter.activity, presenter.activity.getString(R.string.loging));
                new Thread(new AutoLoginTask(this)).start();
                break;
        }
    }
}
