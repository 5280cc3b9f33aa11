/*
 * Drives the user-profile pages of HomeActivity. It looks up their views into fields of the
 * activity, loads the profile and points settings from the server, and writes them into those
 * views. It also checks and submits profile edits, sends score switches or VIP purchases on
 * background threads, and resets the login state on logout. All state lives in fields of the
 * shared activity, so the views must be bound before anything reads or fills them. loadUserInfo
 * must also run before fillInfo.
 */
package com.android.riches.creater.region;

import android.graphics.Color;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.chat.core.SocketSender;
import com.android.riches.creater.idata.ApiUrls;
import com.android.riches.creater.region.picker.ImagePicker;
import com.android.riches.creater.setup.LinesAdapter;
import com.android.riches.creater.utils.DefaultImages;
import com.android.riches.creater.utils.DeviceUtils;
import com.android.riches.creater.utils.HttpUtils;
import com.android.riches.creater.utils.ImageCache;
import com.android.riches.creater.utils.LogUtils;
import com.android.riches.creater.utils.ProgressDialogUtils;
import com.android.riches.creater.utils.ScreenAdapter;
import com.android.riches.creater.utils.ToastUtil;

import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * Controller for user info framework.
 */
public final class UserInfoController {

    /**
     * Profile picture view, looked up in bindViews. fillInfo loads the user's icon into it, and a
     * tap on it goes to a SwitchClickListener built around this controller.
     */
    public ImageView avatar;
    /**
     * Public and never assigned in this class, so it holds whatever other code puts there.
     */
    public ImagePicker imagePicker;
    /**
     * One listener instance, created in bindViews and shared by the log-out, alter and
     * score-switch confirm buttons.
     */
    private ActionClickListener clickListener;
    /**
     * Created when the controller is built and given this controller, so it is ready before
     * bindViews runs.
     */
    Handler handler = new PasswordSwitchHandler(this);
    /**
     * The activity that owns every view and data field this controller reads and writes, such as
     * userInfo, pointsConfig and the info edits.
     */
    HomeActivity activity;

    /**
     * Only stores the activity. No view is looked up until bindViews is called.
     */
    public UserInfoController(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Validates the edited user info and submits it in a background thread.
     */
    static void submitInfo(UserInfoController controller) {
        // Every field is read as trimmed text, so surrounding spaces never reach the submit task,
        // and a field holding only spaces counts as empty.
        String userName = controller.activity.infoUserNameEdit.getText().toString().trim();
        String nickName = controller.activity.infoNickNameEdit.getText().toString().trim();
        String password = controller.activity.infoPwdEdit.getText().toString().trim();
        String name = controller.activity.infoNameEdit.getText().toString().trim();
        String birth = controller.activity.infoBirthView.getText().toString().trim();
        String tel = controller.activity.infoTelEdit.getText().toString().trim();
        String city = controller.activity.infoCityEdit.getText().toString().trim();
        String wechat = controller.activity.infoWechatEdit.getText().toString().trim();
        String web = controller.activity.infoWebEdit.getText().toString().trim();
        // An empty password leaves it unchanged
        if (password.length() < 6 && password.length() > 0) {
            // Reached only when the trimmed password has 1 to 5 characters. For example, "abc"
            // shows the short-password toast and nothing is submitted.
            ToastUtil.show(controller.activity, R.string.shortpwd, 0);
        } else if (!Pattern.compile("\\d{11,15}").matcher(tel).matches()) {
            // The phone number must be entirely 11 to 15 digits. "13800138000" (11 digits) passes,
            // while "12345", an empty field or one with a "+" or a space shows the phone error
            // toast.
            ToastUtil.show(controller.activity, R.string.errortel, 0);
        } else {
            // The dialog is shown on the calling thread before the worker starts, so it is already
            // up when the task runs.
            ProgressDialogUtils.show(controller.activity, R.string.submiting, true);
            // RegisterTask2 takes web before wechat and userName last. Keep this argument
            // order in step with its constructor.
            new Thread(new RegisterTask2(controller, nickName, password, name, tel, city, web,
                    wechat, birth, userName)).start();
        }
    }

    /**
     * Submits the selected score switch or VIP purchase in a background thread.
     */
    static void switchScore(UserInfoController controller) {
        // The spinner index picks the kind of request. Positions 0 to 3 are score switches and 4
        // and up are VIP purchases, so the spinner's lines set in fillInfo must keep that order.
        int position = controller.activity.typeSpinner.getSelectedItemPosition();
        String input = controller.activity.switchInputEdit.getText().toString().trim();
        int score = 0;
        // Anything that is not an int, including an empty field or a number past the int range,
        // makes Integer.valueOf throw. Such input is left as 0, which the switch cases below then
        // reject.
        try {
            score = Integer.valueOf(input);
        } catch (Exception e) {
            // not a number: the score stays 0
        }
        // VIP purchases and score switches both go to the same user-info URL and differ only in
        // their "type" parameter.
        String url = ApiUrls.userInfoUrl;
        HashMap params = new HashMap<>();
        // The user id from preferences goes into every request, whichever branch fills in the
        // rest.
        params.put("uid", PreferenceStore.getUserId(controller.activity));
        switch (position) {
            case 0:
                {
                    // Only a zero amount is rejected here. The same check repeats in each of the
                    // four switch cases.
                    if (score == 0) {
                        ToastUtil.show(controller.activity, R.string.switchhowtip, 1);
                        return;
                    }
                    // Case 0 asks to move the amount from type 3 to type 2. Cases 1 to 3 send the
                    // pairs 3 to 1, 2 to 1 and 1 to 2.
                    params.put("type", "score");
                    params.put("byScore", String.valueOf(score));
                    params.put("fromType", "3");
                    params.put("toType", "2");
                    break;
                }
            case 1:
                {
                    if (score == 0) {
                        ToastUtil.show(controller.activity, R.string.switchhowtip, 1);
                        return;
                    }
                    params.put("type", "score");
                    params.put("byScore", String.valueOf(score));
                    params.put("fromType", "3");
                    params.put("toType", "1");
                    break;
                }
            case 2:
                {
                    if (score == 0) {
                        ToastUtil.show(controller.activity, R.string.switchhowtip, 1);
                        return;
                    }
                    params.put("type", "score");
                    params.put("byScore", String.valueOf(score));
                    params.put("fromType", "2");
                    params.put("toType", "1");
                    break;
                }
            case 3:
                {
                    if (score == 0) {
                        ToastUtil.show(controller.activity, R.string.switchhowtip, 1);
                        return;
                    }
                    params.put("type", "score");
                    params.put("byScore", String.valueOf(score));
                    params.put("fromType", "1");
                    params.put("toType", "2");
                    break;
                }
            // The inline table has 14 entries indexed by position minus 4, so spinner positions 4
            // to 17 map onto it. For example, position 4 reads index 0 (3800) and position 13
            // reads index 9 (9800). The purchase stops with a toast when that figure exceeds
            // userInfo.getVideoMoney().
            default:
                {
                    // Score needed for each VIP type, starting at spinner position 4
                    if ((new int[]{3800, 3800, 2800, 2800, 2800, 2800, 2800, 2800, 3800, 9800, 19800, 29800, 38000,
                            60000})[position - 4] > controller.activity.userInfo.getVideoMoney()) {
                        ToastUtil.show(controller.activity, R.string.learnscorenotenougth, 1);
                        return;
                    }
                    params.put("type", "vip");
                    // The vipType sent is the position minus 3, so position 4 sends "1" and
                    // position 17 sends "14".
                    params.put("vipType", String.valueOf(position - 3));
                    break;
                }
        }
        // Reached only after a branch passed its check. Every rejected input returned earlier
        // without showing the dialog.
        ProgressDialogUtils.show(controller.activity, R.string.submiting, false);
        // The position goes along with the parameters, so the task knows which spinner choice
        // produced the request.
        new Thread(new ScoreCheckTask(controller, url, params, position)).start();
    }

    /**
     * Binds all the views of the user info pages and sets their listeners and sizes.
     */
    public final void bindViews() {
        // Must run before any other method here. submitInfo, switchScore, clearInputs and fillInfo
        // all read the activity view fields assigned below, and those fields are unset until then.
        clickListener = new ActionClickListener(this);
        // Each lookup stores its view on the activity rather than on this controller, so other
        // code using the activity sees the same instances.
        activity.userInfoBottomLayout = (LinearLayout) activity
                .findViewById(R.id.layout_uinfo_bottom);
        activity.infosLayout = (RelativeLayout) activity.findViewById(R.id.layout_infos);
        activity.userInfosLayout = (RelativeLayout) activity.findViewById(R.id.layout_user_infos);
        activity.myInfoLayout = (LinearLayout) activity.findViewById(R.id.layout_info_myinfo);
        activity.myScoreLayout = (LinearLayout) activity.findViewById(R.id.layout_info_myscore);
        activity.myChargeLearnLayout = (LinearLayout) activity
                .findViewById(R.id.layout_info_mychargelearn);
        activity.userInfoScrollView = (ScrollView) activity.findViewById(R.id.sv_user_info);
        activity.unloginButton = (Button) activity.findViewById(R.id.btn_info_unlogin);
        activity.alterButton = (Button) activity.findViewById(R.id.btn_info_alter);
        // The info edits cover nick name, user name, password, real name, birthday, phone, city,
        // the two score values, game score, WeChat and web. submitInfo, clearInputs and fillInfo
        // all use this set.
        activity.infoNickNameEdit = (EditText) activity.findViewById(R.id.et_infonname);
        activity.infoUserNameEdit = (EditText) activity.findViewById(R.id.et_infouname);
        activity.infoPwdEdit = (EditText) activity.findViewById(R.id.et_infopwd);
        activity.infoNameEdit = (EditText) activity.findViewById(R.id.et_infoname);
        activity.infoBirthView = (TextView) activity.findViewById(R.id.et_infobirth);
        activity.infoTelEdit = (EditText) activity.findViewById(R.id.et_infotel);
        activity.infoCityEdit = (EditText) activity.findViewById(R.id.et_infocity);
        activity.infoCfjfEdit = (EditText) activity.findViewById(R.id.et_infocfjf);
        activity.infoVjfEdit = (EditText) activity.findViewById(R.id.et_infovjf);
        activity.infoGameScoreEdit = (EditText) activity.findViewById(R.id.et_infogamescore);
        activity.infoWechatEdit = (EditText) activity.findViewById(R.id.et_infowchat);
        activity.infoWebEdit = (EditText) activity.findViewById(R.id.et_infoweb);


        // Each VIP line is three views: a label, a charged-state text and a learn-count text.
        // fillInfo fills the last two of each.
        activity.vipXmytzView = (TextView) activity.findViewById(R.id.tv_info_vip_xmytz);
        activity.vipXmytzChargeView = (TextView) activity
                .findViewById(R.id.tv_info_vip_xmytz_charge);
        activity.vipXmytzLearnView = (TextView) activity.findViewById(R.id.tv_info_vip_xmytz_learn);
        activity.vipZfsecretView = (TextView) activity.findViewById(R.id.tv_info_vip_zfsecret);
        activity.vipZfsecretChargeView = (TextView) activity
                .findViewById(R.id.tv_info_vip_zfsecret_charge);
        activity.vipZfsecretLearnView = (TextView) activity
                .findViewById(R.id.tv_info_vip_zfsecret_learn);
        activity.vipJdcjView = (TextView) activity.findViewById(R.id.tv_info_vip_jdcj);
        activity.vipRhdzdyppView = (TextView) activity.findViewById(R.id.tv_info_vip_rhdzdypp);
        activity.vipWdtpView = (TextView) activity.findViewById(R.id.tv_info_vip_wdtp);
        activity.vipZqjqView = (TextView) activity.findViewById(R.id.tv_info_vip_zqjq);
        activity.vipRhyyydgkView = (TextView) activity.findViewById(R.id.tv_info_vip_rhyyydgk);
        activity.vipZdqkxxView = (TextView) activity.findViewById(R.id.tv_info_vip_zdqkxx);
        activity.vipJdcjChargeView = (TextView) activity.findViewById(R.id.tv_info_vip_jdcj_charge);
        activity.vipRhdzdyppChargeView = (TextView) activity
                .findViewById(R.id.tv_info_vip_rhdzdypp_charge);
        activity.vipWdtpChargeView = (TextView) activity.findViewById(R.id.tv_info_vip_wdtp_charge);
        activity.vipZqjqChargeView = (TextView) activity.findViewById(R.id.tv_info_vip_zqjq_charge);
        activity.vipRhyyydgkChargeView = (TextView) activity
                .findViewById(R.id.tv_info_vip_rhyyydgk_charge);
        activity.vipZdqkxxChargeView = (TextView) activity
                .findViewById(R.id.tv_info_vip_zdqkxx_charge);
        activity.vipJdcjLearnView = (TextView) activity.findViewById(R.id.tv_info_vip_jdcj_learn);
        activity.vipRhdzdyppLearnView = (TextView) activity
                .findViewById(R.id.tv_info_vip_rhdzdypp_learn);
        activity.vipWdtpLearnView = (TextView) activity.findViewById(R.id.tv_info_vip_wdtp_learn);
        activity.vipZqjqLearnView = (TextView) activity.findViewById(R.id.tv_info_vip_zqjq_learn);
        activity.vipRhyyydgkLearnView = (TextView) activity
                .findViewById(R.id.tv_info_vip_rhyyydgk_learn);
        activity.vipZdqkxxLearnView = (TextView) activity
                .findViewById(R.id.tv_info_vip_zdqkxx_learn);
        activity.vipV1View = (TextView) activity.findViewById(R.id.tv_info_vip_v1);
        activity.vipV2View = (TextView) activity.findViewById(R.id.tv_info_vip_v2);
        activity.vipV3View = (TextView) activity.findViewById(R.id.tv_info_vip_v3);
        activity.vipV4View = (TextView) activity.findViewById(R.id.tv_info_vip_v4);
        activity.vipV5View = (TextView) activity.findViewById(R.id.tv_info_vip_v5);
        activity.vipV6View = (TextView) activity.findViewById(R.id.tv_info_vip_v6);
        activity.vipV7View = (TextView) activity.findViewById(R.id.tv_info_vip_v7);
        activity.vipV1ChargeView = (TextView) activity.findViewById(R.id.tv_info_vip_v1_charge);
        activity.vipV2ChargeView = (TextView) activity.findViewById(R.id.tv_info_vip_v2_charge);
        activity.vipV3ChargeView = (TextView) activity.findViewById(R.id.tv_info_vip_v3_charge);
        activity.vipV4ChargeView = (TextView) activity.findViewById(R.id.tv_info_vip_v4_charge);
        activity.vipV5ChargeView = (TextView) activity.findViewById(R.id.tv_info_vip_v5_charge);
        activity.vipV6ChargeView = (TextView) activity.findViewById(R.id.tv_info_vip_v6_charge);
        activity.vipV7ChargeView = (TextView) activity.findViewById(R.id.tv_info_vip_v7_charge);
        activity.vipV1LearnView = (TextView) activity.findViewById(R.id.tv_info_vip_v1_learn);
        activity.vipV2LearnView = (TextView) activity.findViewById(R.id.tv_info_vip_v2_learn);
        activity.vipV3LearnView = (TextView) activity.findViewById(R.id.tv_info_vip_v3_learn);
        activity.vipV4LearnView = (TextView) activity.findViewById(R.id.tv_info_vip_v4_learn);
        activity.vipV5LearnView = (TextView) activity.findViewById(R.id.tv_info_vip_v5_learn);
        activity.vipV6LearnView = (TextView) activity.findViewById(R.id.tv_info_vip_v6_learn);
        activity.vipV7LearnView = (TextView) activity.findViewById(R.id.tv_info_vip_v7_learn);

        // The four score views hold one combined ratio text and the three separate values that
        // fillInfo writes.
        activity.scoreProportionView = (TextView) activity.findViewById(R.id.score_proportion);
        activity.scoreProportionCfjfView = (TextView) activity
                .findViewById(R.id.score_proportion_cfjf);
        activity.scoreProportionXxjfView = (TextView) activity
                .findViewById(R.id.score_proportion_xxjf);
        activity.scoreProportionYxjfView = (TextView) activity
                .findViewById(R.id.score_proportion_yxjf);
        activity.scoreProportionBottomView = (TextView) activity
                .findViewById(R.id.score_proportion_bottom);

        // The type spinner, input and output edits and confirm button form the score-switch panel.
        // switchScore reads the first two of them.
        activity.typeSpinner = (Spinner) activity.findViewById(R.id.sp_switchscore_type);
        activity.switchInputEdit = (EditText) activity.findViewById(R.id.et_switchscore_input);
        activity.switchOutputEdit = (EditText) activity.findViewById(R.id.et_switchscore_output);
        activity.switchSureButton = (Button) activity.findViewById(R.id.btn_switchscore_sure);


        // Stored on this controller rather than the activity, so fillInfo reaches it through the
        // avatar field.
        avatar = (ImageView) activity.findViewById(R.id.iv_userinfo_icon);

        // All three buttons share clickListener, so any per-button behaviour must be decided
        // inside that listener.
        activity.unloginButton.setOnClickListener(clickListener);
        activity.alterButton.setOnClickListener(clickListener);
        activity.switchSureButton.setOnClickListener(clickListener);
        avatar.setOnClickListener(new SwitchClickListener(this));
        // The birthday field is a TextView, not an edit, so a tap on it opens a dialog instead of
        // taking typed text.
        activity.infoBirthView.setOnClickListener(new ShowDialogClickListener(this));

        // Each label gets ":" added to the text it holds at that moment. One call turns a label
        // "V1" into "V1:".
        activity.vipXmytzView.setText(activity.vipXmytzView.getText() + ":");
        activity.vipZfsecretView.setText(activity.vipZfsecretView.getText() + ":");
        activity.vipJdcjView.setText(activity.vipJdcjView.getText() + ":");
        activity.vipRhdzdyppView.setText(activity.vipRhdzdyppView.getText() + ":");
        activity.vipWdtpView.setText(activity.vipWdtpView.getText() + ":");
        activity.vipZqjqView.setText(activity.vipZqjqView.getText() + ":");
        activity.vipRhyyydgkView.setText(activity.vipRhyyydgkView.getText() + ":");
        activity.vipZdqkxxView.setText(activity.vipZdqkxxView.getText() + ":");
        activity.vipV1View.setText(activity.vipV1View.getText() + ":");
        activity.vipV2View.setText(activity.vipV2View.getText() + ":");
        activity.vipV3View.setText(activity.vipV3View.getText() + ":");
        activity.vipV4View.setText(activity.vipV4View.getText() + ":");
        activity.vipV5View.setText(activity.vipV5View.getText() + ":");
        activity.vipV6View.setText(activity.vipV6View.getText() + ":");
        activity.vipV7View.setText(activity.vipV7View.getText() + ":");

        // The watcher and the spinner listener are both built around this controller, so changes
        // to the amount or the type can reach its state and the activity's views.
        activity.switchInputEdit.addTextChangedListener(new ScoreTextWatcher(this));
        activity.typeSpinner.setOnItemSelectedListener(new ScoreItemSelectedListener(this));

        /**
         * Set views size.
         */
        ScreenAdapter.setViewPadding(activity.infosLayout, 10, 80, 10, 85);

        // The info edits and the three switch-panel views below are all given the same first size
        // argument, 265, so their widths line up.
        ScreenAdapter.setViewSize(activity.infoUserNameEdit, 265, 0);
        ScreenAdapter.setViewSize(activity.infoCfjfEdit, 265, 0);
        ScreenAdapter.setViewSize(activity.infoVjfEdit, 265, 0);
        ScreenAdapter.setViewSize(activity.infoGameScoreEdit, 265, 0);
        ScreenAdapter.setViewSize(activity.infoWechatEdit, 265, 0);
        ScreenAdapter.setViewSize(activity.infoWebEdit, 265, 0);
        ScreenAdapter.setViewSize(activity.infoPwdEdit, 265, 0);
        ScreenAdapter.setViewSize(activity.infoNickNameEdit, 265, 0);
        ScreenAdapter.setViewSize(activity.infoNameEdit, 265, 0);
        ScreenAdapter.setViewSize(activity.infoBirthView, 265, 0);
        ScreenAdapter.setViewSize(activity.infoTelEdit, 265, 0);
        ScreenAdapter.setViewSize(activity.infoCityEdit, 265, 0);

        ScreenAdapter.setViewSize(activity.typeSpinner, 265, 0);
        ScreenAdapter.setViewSize(activity.switchInputEdit, 265, 0);
        ScreenAdapter.setViewSize(activity.switchOutputEdit, 265, 0);

        // The avatar is sized square, 200 on a side, while the ratio views get both a width and a
        // height.
        ScreenAdapter.setViewSquare(avatar, 200);
        ScreenAdapter.setViewSize(activity.scoreProportionView, 298, 126);

        ScreenAdapter.setViewSize(activity.scoreProportionCfjfView, 298, 50);
        ScreenAdapter.setViewSize(activity.scoreProportionXxjfView, 298, 52);
        ScreenAdapter.setViewSize(activity.scoreProportionYxjfView, 298, 52);
        ScreenAdapter.setViewSize(activity.scoreProportionBottomView, 298, 86);


    }

    /**
     * Makes four posts one after another and only then builds activity.userInfo, so nothing here
     * updates views. The caller must run fillInfo afterwards to show the result.
     */
    public final void loadUserInfo(String uid) {
        // The first post sends only type "getInfo" to the user-info URL. Its reply becomes the
        // points settings that fillInfo later shows as the score ratio.
        String url = ApiUrls.userInfoUrl;
        HashMap params = new HashMap<>();
        params.put("type", "getInfo");
        // The retrying post is used for the first three requests. The fourth, keyed by uid, goes
        // through postFormIfOnline.
        String pResult = HttpUtils.postFormWithRetry(url, params);
        activity.pointsConfig = new PointsConfig().parse(pResult);
        // This map is emptied after its single use. The next two requests build and reuse a second
        // map.
        params.clear();
        HashMap params2 = new HashMap<>();
        params2.put("username", PreferenceStore.getUnameFile(activity));
        // The user-name request sends only the stored user name from preferences.
        String nResult = HttpUtils.postFormWithRetry(ApiUrls.usernameUrl, params2);
        params2.clear();
        // The map is cleared and refilled with the same user name plus op "jifen" for the next
        // request, so no key from the previous call carries over.
        params2.put("username", PreferenceStore.getUnameFile(activity));
        params2.put("op", "jifen");
        String jifen = HttpUtils.postFormWithRetry(ApiUrls.jifenUrl, params2);
        HashMap params3 = new HashMap<>();
        params3.put("uid", uid);
        // The fourth request is keyed by the uid argument rather than the stored user name.
        String info = HttpUtils.postFormIfOnline(activity, ApiUrls.uidUrl, params3);
        LogUtils.logLabeled("read info", info);
        // The replies are passed in this order: the uid reply, the user-name reply, then the jifen
        // reply.
        activity.userInfo = new UserInfo(info, nResult, jifen);
        String birth = activity.userInfo.getBirthday();
        // Only a 10-character birthday is stored. substring(5) keeps its last five characters, so
        // a yyyy-MM-dd value is saved as MM-dd. A null value or one of any other length leaves the
        // stored birth as it was.
        if (birth != null && birth.length() == 10) {
            PreferenceStore.setBirth(activity, birth.substring(5));
        }
    }

    /**
     * Clears the stored uuid, user id, xid and short URL. It then marks the home state as logged
     * out with a count of 0 and refreshes the list if one exists. Passing true also calls
     * homeState.update(false).
     */
    public final void logout(boolean onServer) {
        // The user's chat connection is closed; closing is safe when none is open.
        SocketSender.close();
        // Writing null to each stored key clears the login identity, so later reads of these
        // preferences see no signed-in user.
        PreferenceStore.setUuid(activity, null);
        PreferenceStore.setUserId(activity, null);
        PreferenceStore.setXid(activity, null);
        PreferenceStore.setShortUrl(activity, null);
        // The login flag and count are reset before the adapter refresh, so the refreshed list
        // already reflects the logged-out state.
        HomeActivity.homeState.setLoginState(false);
        HomeActivity.homeState.setCount(0);
        // The adapter may not exist yet, for example when logging out before any list was built,
        // so the refresh is skipped in that case.
        if (activity.listAdapter != null)
            activity.listAdapter.notifyDataSetChanged();
        if (onServer)
            HomeActivity.homeState.update(false);
    }

    /**
     * Empties the twelve info fields that fillInfo writes, including the password and score
     * fields. It leaves the switch panel, the VIP views and the avatar untouched.
     */
    public final void clearInputs() {
        activity.infoPwdEdit.setText("");
        activity.infoUserNameEdit.setText("");
        activity.infoNickNameEdit.setText("");
        activity.infoNameEdit.setText("");
        activity.infoBirthView.setText("");
        activity.infoTelEdit.setText("");
        activity.infoCityEdit.setText("");
        activity.infoCfjfEdit.setText("");
        activity.infoVjfEdit.setText("");
        activity.infoGameScoreEdit.setText("");
        activity.infoWechatEdit.setText("");
        activity.infoWebEdit.setText("");
    }

    /**
     * Depends on loadUserInfo having set activity.userInfo and activity.pointsConfig, and on
     * bindViews having bound every view it writes. It runs on the caller's thread and makes no
     * network request except whatever ImageCache does for the icon.
     */
    public final void fillInfo() {
        // The user-name field is filled from getEmail, and the nick-name field below is filled
        // from getUserName.
        final String unameString = activity.userInfo.getEmail();
        final String birthString = activity.userInfo.getBirthday();
        final String telString = activity.userInfo.getTel();
        final String nameString = activity.userInfo.getName();
        final String nicknameString = activity.userInfo.getUserName();
        final String cityString = activity.userInfo.getCity();
        final String gamescoreString = activity.userInfo.getGameScore();
        final String wechatString = activity.userInfo.getWechat();
        final String webString = activity.userInfo.getWeb();

        // The password field is not filled, so it stays empty after a fill. submitInfo then treats
        // an empty password as no change.
        activity.infoUserNameEdit.setText(unameString);
        activity.infoNickNameEdit.setText(DeviceUtils.convertChinese(nicknameString));

        activity.infoNameEdit.setText(DeviceUtils.convertChinese(nameString));
        activity.infoBirthView.setText(birthString);
        activity.infoTelEdit.setText(telString);
        activity.infoCityEdit.setText(DeviceUtils.convertChinese(cityString));

        // The first score field reads a static balance on UserInfo rather than a value from
        // activity.userInfo. The second reads getVideoMoney from the loaded profile.
        activity.infoCfjfEdit.setText(String.valueOf(UserInfo.getBalance()));
        activity.infoVjfEdit.setText(String.valueOf(activity.userInfo.getVideoMoney()));
        activity.infoGameScoreEdit.setText(gamescoreString);
        activity.infoWechatEdit.setText(wechatString);
        activity.infoWebEdit.setText(webString);

        // Each charged flag is compared with "1" through the constant's equals, so a null from a
        // getter counts as not charged and cannot throw.
        final String VIPCHARGED_CFQL = "1";
        final String VIPCHARGED_ZFSECRET = "1";
        final String VIPCHARGED_JDCJ = "1";
        final String VIPCHARGED_RHDZDYPP = "1";
        final String VIPCHARGED_WDTP = "1";
        final String VIPCHARGED_ZQJQ = "1";
        final String VIPCHARGED_RHYYYDGK = "1";
        final String VIPCHARGED_ZDQKXX = "1";
        final String VIPCHARGED_V1 = "1";
        final String VIPCHARGED_V2 = "1";
        final String VIPCHARGED_V3 = "1";
        final String VIPCHARGED_V4 = "1";
        final String VIPCHARGED_V5 = "1";
        final String VIPCHARGED_V6 = "1";
        final String VIPCHARGED_V7 = "1";
        // Every charged view shows one of these two strings. Later the choice is detected by
        // comparing against cfBtn instead of re-reading the flags.
        final String cfBtn = activity.getString(R.string.chargedyes);
        final String czBtn = activity.getString(R.string.chargedno);

        // Each ternary picks chargedyes only when its flag is exactly "1". Any other value, such
        // as "0", an empty string or null, gives chargedno.
        final String cfql = (VIPCHARGED_CFQL.equals(activity.userInfo.getChargedState())) ? cfBtn
                : czBtn;
        final String zfsecret = (VIPCHARGED_ZFSECRET.equals(activity.userInfo.getChargedModule1())) ? cfBtn
                : czBtn;
        final String jdcj = (VIPCHARGED_JDCJ.equals(activity.userInfo.getChargedModule2())) ? cfBtn
                : czBtn;
        final String rhdzdypp = (VIPCHARGED_RHDZDYPP.equals(activity.userInfo.getChargedModule3())) ? cfBtn
                : czBtn;
        final String wdtp = (VIPCHARGED_WDTP.equals(activity.userInfo.getChargedModule4())) ? cfBtn
                : czBtn;
        final String zqjq = (VIPCHARGED_ZQJQ.equals(activity.userInfo.getChargedModule5())) ? cfBtn
                : czBtn;
        final String rhyyydgk = (VIPCHARGED_RHYYYDGK.equals(activity.userInfo.getChargedModule6())) ? cfBtn
                : czBtn;
        final String zdqkxx = (VIPCHARGED_ZDQKXX.equals(activity.userInfo.getChargedModule7())) ? cfBtn
                : czBtn;

        // The seven V lines follow the same rule as the eight module lines above, each reading its
        // own flag.
        final String v1 = (VIPCHARGED_V1.equals(activity.userInfo.getChargedV1())) ? cfBtn : czBtn;
        final String v2 = (VIPCHARGED_V2.equals(activity.userInfo.getChargedV2())) ? cfBtn : czBtn;
        final String v3 = (VIPCHARGED_V3.equals(activity.userInfo.getChargedV3())) ? cfBtn : czBtn;
        final String v4 = (VIPCHARGED_V4.equals(activity.userInfo.getChargedV4())) ? cfBtn : czBtn;
        final String v5 = (VIPCHARGED_V5.equals(activity.userInfo.getChargedV5())) ? cfBtn : czBtn;
        final String v6 = (VIPCHARGED_V6.equals(activity.userInfo.getChargedV6())) ? cfBtn : czBtn;
        final String v7 = (VIPCHARGED_V7.equals(activity.userInfo.getChargedV7())) ? cfBtn : czBtn;

        // Every learn text is made from the same infolearninfo format string, filled with that
        // module's or level's learn value.
        final String tzxx = activity.getString(R.string.infolearninfo, activity.userInfo
                .getLearnModule1());
        final String zfkxx = activity.getString(R.string.infolearninfo,
                activity.userInfo.getLearnModule2());
        final String jdcjxx = activity.getString(R.string.infolearninfo,
                activity.userInfo.getLearnModule3());
        final String rhdzdyppxx = activity.getString(R.string.infolearninfo,
                activity.userInfo.getLearnModule4());
        final String wdtpxx = activity.getString(R.string.infolearninfo,
                activity.userInfo.getLearnModule5());
        final String zqjqxx = activity.getString(R.string.infolearninfo,
                activity.userInfo.getLearnModule6());
        final String rhyyydgkxx = activity.getString(R.string.infolearninfo,
                activity.userInfo.getLearnModule7());
        final String zdqkxxxx = activity.getString(R.string.infolearninfo,
                activity.userInfo.getLearnModule8());

        final String v1Info = activity
                .getString(R.string.infolearninfo, activity.userInfo.getLearnV1());
        final String v2Info = activity
                .getString(R.string.infolearninfo, activity.userInfo.getLearnV2());
        final String v3Info = activity
                .getString(R.string.infolearninfo, activity.userInfo.getLearnV3());
        final String v4Info = activity
                .getString(R.string.infolearninfo, activity.userInfo.getLearnV4());
        final String v5Info = activity
                .getString(R.string.infolearninfo, activity.userInfo.getLearnV5());
        final String v6Info = activity
                .getString(R.string.infolearninfo, activity.userInfo.getLearnV6());
        final String v7Info = activity
                .getString(R.string.infolearninfo, activity.userInfo.getLearnV7());


        activity.vipXmytzChargeView.setText(cfql);
        activity.vipZfsecretChargeView.setText(zfsecret);
        activity.vipJdcjChargeView.setText(jdcj);
        activity.vipRhdzdyppChargeView.setText(rhdzdypp);
        activity.vipWdtpChargeView.setText(wdtp);
        activity.vipZqjqChargeView.setText(zqjq);
        activity.vipRhyyydgkChargeView.setText(rhyyydgk);
        activity.vipZdqkxxChargeView.setText(zdqkxx);

        activity.vipV1ChargeView.setText(v1);
        activity.vipV2ChargeView.setText(v2);
        activity.vipV3ChargeView.setText(v3);
        activity.vipV4ChargeView.setText(v4);
        activity.vipV5ChargeView.setText(v5);
        activity.vipV6ChargeView.setText(v6);
        activity.vipV7ChargeView.setText(v7);

        activity.vipXmytzLearnView.setText(tzxx);
        activity.vipZfsecretLearnView.setText(zfkxx);
        activity.vipJdcjLearnView.setText(jdcjxx);
        activity.vipRhdzdyppLearnView.setText(rhdzdyppxx);
        activity.vipWdtpLearnView.setText(wdtpxx);
        activity.vipZqjqLearnView.setText(zqjqxx);
        activity.vipRhyyydgkLearnView.setText(rhyyydgkxx);
        activity.vipZdqkxxLearnView.setText(zdqkxxxx);

        activity.vipV1LearnView.setText(v1Info);
        activity.vipV2LearnView.setText(v2Info);
        activity.vipV3LearnView.setText(v3Info);
        activity.vipV4LearnView.setText(v4Info);
        activity.vipV5LearnView.setText(v5Info);
        activity.vipV6LearnView.setText(v6Info);
        activity.vipV7LearnView.setText(v7Info);


        // The icon URL from the profile is loaded into the avatar, and the unlogged-in default
        // image from DefaultImages is passed along with it.
        ImageCache.setBackgroundOptions(avatar, activity.userInfo.getIconUrl(),
                DefaultImages.getMeUnloginImage(), false, true);

        // Puts the cursor at the start of the user-name field and returns the scroll view to the
        // top, so each fill starts from the top of the page.
        activity.infoUserNameEdit.setSelection(0);
        activity.userInfoScrollView.scrollTo(0, -1);

        // The format string filled with "0" serves as the reference for a zero learn count. Any
        // learn text equal to it is drawn gray.
        final String learn0Btn = activity.getString(R.string.infolearninfo, "0");

        // Charged lines are blue and all others gray. The test compares the display text with
        // cfBtn, so it follows the same "1" rule used above.
        activity.vipXmytzChargeView.setTextColor(cfBtn.equals(cfql) ? Color.BLUE : Color.GRAY);
        activity.vipZfsecretChargeView.setTextColor(cfBtn.equals(zfsecret) ? Color.BLUE
                : Color.GRAY);
        activity.vipJdcjChargeView.setTextColor(cfBtn.equals(jdcj) ? Color.BLUE : Color.GRAY);
        activity.vipRhdzdyppChargeView
                .setTextColor(cfBtn.equals(rhdzdypp) ? Color.BLUE : Color.GRAY);
        activity.vipWdtpChargeView.setTextColor(cfBtn.equals(wdtp) ? Color.BLUE : Color.GRAY);
        activity.vipZqjqChargeView.setTextColor(cfBtn.equals(zqjq) ? Color.BLUE : Color.GRAY);
        activity.vipRhyyydgkChargeView.setTextColor(cfBtn.equals(rhyyydgk) ? Color.BLUE
                : Color.GRAY);
        activity.vipZdqkxxChargeView.setTextColor(cfBtn.equals(zdqkxx) ? Color.BLUE : Color.GRAY);

        activity.vipV1ChargeView.setTextColor(cfBtn.equals(v1) ? Color.BLUE : Color.GRAY);
        activity.vipV2ChargeView.setTextColor(cfBtn.equals(v2) ? Color.BLUE : Color.GRAY);
        activity.vipV3ChargeView.setTextColor(cfBtn.equals(v3) ? Color.BLUE : Color.GRAY);
        activity.vipV4ChargeView.setTextColor(cfBtn.equals(v4) ? Color.BLUE : Color.GRAY);
        activity.vipV5ChargeView.setTextColor(cfBtn.equals(v5) ? Color.BLUE : Color.GRAY);
        activity.vipV6ChargeView.setTextColor(cfBtn.equals(v6) ? Color.BLUE : Color.GRAY);
        activity.vipV7ChargeView.setTextColor(cfBtn.equals(v7) ? Color.BLUE : Color.GRAY);

        // A learn text equal to the zero reference is gray and any other is black. A learn value
        // that formats to different text from "0", even if it means zero, shows black.
        activity.vipXmytzLearnView.setTextColor(learn0Btn.equals(tzxx) ? Color.GRAY : Color.BLACK);
        activity.vipZfsecretLearnView
                .setTextColor(learn0Btn.equals(zfkxx) ? Color.GRAY : Color.BLACK);
        activity.vipJdcjLearnView
                .setTextColor(learn0Btn.equals(jdcjxx) ? Color.GRAY : Color.BLACK);
        activity.vipRhdzdyppLearnView.setTextColor(learn0Btn.equals(rhdzdyppxx) ? Color.GRAY
                : Color.BLACK);
        activity.vipWdtpLearnView.setTextColor(learn0Btn.equals(wdtpxx) ? Color.GRAY : Color.BLACK);
        activity.vipZqjqLearnView
                .setTextColor(learn0Btn.equals(zqjqxx) ? Color.GRAY : Color.BLACK);
        activity.vipRhyyydgkLearnView.setTextColor(learn0Btn.equals(rhyyydgkxx) ? Color.GRAY
                : Color.BLACK);
        activity.vipZdqkxxLearnView.setTextColor(learn0Btn.equals(zdqkxxxx) ? Color.GRAY
                : Color.BLACK);
        activity.vipV1LearnView.setTextColor(learn0Btn.equals(v1Info) ? Color.GRAY : Color.BLACK);
        activity.vipV2LearnView.setTextColor(learn0Btn.equals(v2Info) ? Color.GRAY : Color.BLACK);
        activity.vipV3LearnView.setTextColor(learn0Btn.equals(v3Info) ? Color.GRAY : Color.BLACK);
        activity.vipV4LearnView.setTextColor(learn0Btn.equals(v4Info) ? Color.GRAY : Color.BLACK);
        activity.vipV5LearnView.setTextColor(learn0Btn.equals(v5Info) ? Color.GRAY : Color.BLACK);
        activity.vipV6LearnView.setTextColor(learn0Btn.equals(v6Info) ? Color.GRAY : Color.BLACK);
        activity.vipV7LearnView.setTextColor(learn0Btn.equals(v7Info) ? Color.GRAY : Color.BLACK);

        // The ratio view joins the three point values with colons. Values of 1, 2 and 3 show as
        // "1:2:3".
        activity.scoreProportionView.setText(activity.pointsConfig.getCfPoints() + ":"
                + activity.pointsConfig.getXxPoints() + ":" + activity.pointsConfig.getYxPoints());
        // Each single value is prefixed with two tab characters before being shown in its own
        // view.
        activity.scoreProportionCfjfView.setText("\t\t"
                + String.valueOf(activity.pointsConfig.getCfPoints()));
        activity.scoreProportionXxjfView.setText("\t\t"
                + String.valueOf(activity.pointsConfig.getXxPoints()));
        activity.scoreProportionYxjfView.setText("\t\t"
                + String.valueOf(activity.pointsConfig.getYxPoints()));

        // The spinner lines come from the score_switch array. Its order must match the positions
        // switchScore handles: 0 to 3 for switches and 4 onward for VIP types.
        LinesAdapter adapter = new LinesAdapter(activity);
        adapter.setLines(activity.getResources().getStringArray(R.array.score_switch));

        // The prompt and adapter are set on every fill, so calling fillInfo again replaces the
        // spinner's adapter with a new one built from the same array.
        activity.typeSpinner.setPromptId(R.string.uploadchosetype);
        activity.typeSpinner.setAdapter(adapter);
    }

}
