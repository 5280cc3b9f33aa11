/*
 * Routes clicks on the registration buttons by view id to RegisterPage. The province and city
 * buttons open their pickers and the submit button starts submission. Clicks from any other view
 * fall to default and do nothing.
 */
package com.android.riches.creater.region;

import android.view.View;

import com.android.riches.creater.R;

final class RegisterClickListener implements android.view.View.OnClickListener {

    final RegisterPage owner;

    RegisterClickListener(RegisterPage regisPage) {
        owner = regisPage;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_reg_province:
                owner.showProvinceDialog();
                break;
            case R.id.btn_reg_city:
                owner.showCityDialog();
                break;
            case R.id.btn_reg_submit:
                owner.submitRegister();
                break;
            default:
                break;
        }
    }
}
