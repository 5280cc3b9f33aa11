package com.android.riches.creater.region;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.utils.DeviceUtils;
import com.android.riches.creater.utils.DialogBuilders;
import com.android.riches.creater.utils.ProgressDialogUtils;
import com.android.riches.creater.utils.ScreenAdapter;
import com.android.riches.creater.utils.ToastUtil;
import com.android.riches.creater.utils.StringUtils;

import java.util.regex.Pattern;

/**
 * The register panel: checks the typed account data, lets the user pick province and city (from
 * the arrays shipped with the app) and submits the registration, for an open login too.
 */
public final class RegisterPage {
    HomeActivity activity;
    Handler handler = new RegisterHandler(this);
    boolean isOpenLogin;

    private Dialog dialog;
    private EditText emailEdit;
    private EditText telEdit;
    private EditText nameEdit;
    private EditText pwdEdit;
    private EditText pwd2Edit;

    public RegisterPage(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Show the progress dialog and start the register task.
     */
    static void startRegister(RegisterPage page, String email, String tel, String name, String pwd, String city) {
        ProgressDialogUtils.show(page.activity, page.activity.getString(R.string.submiting));
        new Thread(new RegisterTask(page, city, email, tel, name, pwd)).start();
    }

    /**
     * Bind the register panel views with the layout.
     */
    public final void initViews() {
        activity.registerLayout = (RelativeLayout) activity.findViewById(R.id.layout_register);
        activity.registerExtraLayout = (LinearLayout) activity.findViewById(R.id.layout_register_extra);
        emailEdit = (EditText) activity.findViewById(R.id.et_reg_email);
        telEdit = (EditText) activity.findViewById(R.id.et_reg_tel);
        nameEdit = (EditText) activity.findViewById(R.id.et_reg_name);
        pwdEdit = (EditText) activity.findViewById(R.id.et_reg_pwd);
        pwd2Edit = (EditText) activity.findViewById(R.id.et_reg_pwd2);
        activity.provinceView = (TextView) activity.findViewById(R.id.btn_reg_province);
        activity.cityView = (TextView) activity.findViewById(R.id.btn_reg_city);
        Button submit = (Button) activity.findViewById(R.id.btn_reg_submit);

        RegisterClickListener listener = new RegisterClickListener(this);
        activity.provinceView.setOnClickListener(listener);
        activity.cityView.setOnClickListener(listener);
        submit.setOnClickListener(listener);

        ScreenAdapter.setViewPadding(activity.registerLayout, 10, 80, 10, 85);
    }

    /**
     * Empty the form before it is shown.
     * @param openLogin Whether the account is registered for an unbound open id.
     */
    public final void init(boolean openLogin) {
        isOpenLogin = openLogin;
        dismissDialog();
        emailEdit.setText("");
        telEdit.setText("");
        nameEdit.setText("");
        pwdEdit.setText("");
        pwd2Edit.setText("");
        activity.provinceView.setText(R.string.provinceStr);
        activity.cityView.setText(R.string.cityStr);
    }

    final void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    private void showListDialog(int titleId, String[] lines, CityAdapter adapter, android.widget.AdapterView.OnItemClickListener listener) {
        dismissDialog();
        ListView list = new ListView(activity);
        adapter.setCities(lines);
        list.setAdapter(adapter);
        list.setOnItemClickListener(listener);
        dialog = new Dialog(activity);
        dialog.setTitle(titleId);
        dialog.setContentView(list);
        dialog.show();
    }

    final void showProvinceDialog() {
        CityAdapter adapter = new CityAdapter(activity);
        showListDialog(R.string.provinceStr, activity.getResources().getStringArray(R.array.provinces), adapter,
                new ProvinceSelectListener(this, adapter));
    }

    /**
     * The cities of the chosen province; a toast asks for the province first.
     */
    final void showCityDialog() {
        String province = activity.provinceView.getText().toString();
        String[] provinces = activity.getResources().getStringArray(R.array.provinces);
        for (int i = 0; i < provinces.length; i++) {
            if (DeviceUtils.convertChinese(provinces[i]).equals(province)) {
                CityAdapter adapter = new CityAdapter(activity);
                showListDialog(R.string.cityStr, activity.getResources().getStringArray(R.array.provinceCities)[i].split(","),
                        adapter, new CitySelectListener(this, adapter));
                return;
            }
        }
        ToastUtil.show(activity, R.string.provincenull, Toast.LENGTH_LONG);
    }

    /**
     * Check the form, then ask the user to confirm the data before it is sent.
     */
    final void submitRegister() {
        String email = emailEdit.getText().toString().trim().toLowerCase();
        String tel = telEdit.getText().toString().trim();
        String name = nameEdit.getText().toString().trim();
        String pwd = pwdEdit.getText().toString().trim();
        String pwd2 = pwd2Edit.getText().toString().trim();
        if (!StringUtils.isEmail(email)) {
            ToastUtil.show(activity, R.string.erroremail, Toast.LENGTH_SHORT);
        } else if (!Pattern.compile("\\d{11,15}").matcher(tel).matches()) {
            ToastUtil.show(activity, R.string.errortel, Toast.LENGTH_SHORT);
        } else if (name.length() == 0) {
            ToastUtil.show(activity, R.string.nicknamenull, Toast.LENGTH_SHORT);
        } else if (pwd.length() < 6) {
            ToastUtil.show(activity, R.string.shortpwd, Toast.LENGTH_SHORT);
        } else if (!pwd.equals(pwd2)) {
            ToastUtil.show(activity, R.string.pwdnotsame, Toast.LENGTH_SHORT);
        } else {
            DeviceUtils.hideSoftInput(activity, pwd2Edit);
            AlertDialog.Builder builder = DialogBuilders.newDialogBuilder(activity);
            builder.setIcon(R.drawable.aaa_icon).setTitle(R.string.regtip);
            builder.setMessage(activity.getString(R.string.regconfirm, email, tel));
            builder.setPositiveButton(R.string.sure, new SubmitClickListener(this, email, tel, name, pwd))
                    .setNegativeButton(R.string.cancel, new CancelClickListener(this)).create().show();
        }
    }
}
