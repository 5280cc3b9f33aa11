/*
 * Click listener for the province list. It shows the chosen province, converted by
 * DeviceUtils.convertChinese, in the activity's province field. It then resets the city field to
 * the cityStr prompt and closes the dialog.
 */
package com.android.riches.creater.region;

import android.view.View;
import android.widget.AdapterView;

import com.android.riches.creater.R;
import com.android.riches.creater.utils.DeviceUtils;

final class ProvinceSelectListener implements AdapterView.OnItemClickListener {

    final RegisterPage owner;

    private final CityAdapter adapter;

    ProvinceSelectListener(RegisterPage regisPage, CityAdapter adap) {
        owner = regisPage;
        adapter = adap;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        owner.activity.provinceView.setText(DeviceUtils.convertChinese(adapter.getCity(i)));
        // Resetting to the prompt text matters because SubmitClickListener treats that exact text
        // as no city chosen.
        owner.activity.cityView.setText(R.string.cityStr);
        owner.dismissDialog();
    }
}
