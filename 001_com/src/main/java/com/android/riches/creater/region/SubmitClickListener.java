/*
 * Dialog button listener that holds the registration details entered earlier. When clicked, it
 * reads the city from the activity's city field and starts registration through
 * RegisterPage.startRegister.
 */
package com.android.riches.creater.region;

import android.content.DialogInterface;

import com.android.riches.creater.R;
import com.android.riches.creater.utils.LogUtils;

final class SubmitClickListener implements DialogInterface.OnClickListener {

    final RegisterPage owner;

    private final String email;
    private final String tel;

    private final String name;
    private final String pwd;

    SubmitClickListener(RegisterPage regisPage, String em, String phone, String uname, String pass) {
        owner = regisPage;
        email = em;
        tel = phone;
        name = uname;
        pwd = pass;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        String city = owner.activity.cityView.getText().toString().trim();
        // If the field still shows the cityStr prompt, no city was chosen and null is passed on.
        // RegisterTask later turns a null city into an empty string.
        if (owner.activity.getString(R.string.cityStr).equals(city)) {
            city = null;
        }
        LogUtils.logLabeled("city", city);
        RegisterPage.startRegister(owner, email, tel, name, pwd, city);
    }
}
