/*
 * Click listener for the city list that writes the chosen city, converted by
 * DeviceUtils.convertChinese, into the owning page's activity city field and then closes the
 * dialog.
 */
package com.android.riches.creater.region;

import android.view.View;
import android.widget.AdapterView;

import com.android.riches.creater.utils.DeviceUtils;

final class CitySelectListener implements AdapterView.OnItemClickListener {

    final RegisterPage owner;

    private final CityAdapter adapter;

    CitySelectListener(RegisterPage p, CityAdapter adap) {
        owner = p;
        adapter = adap;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // The position indexes this adapter's current array, so it must be the adapter backing the
        // clicked list.
        owner.activity.cityView.setText(DeviceUtils.convertChinese(adapter.getCity(i)));
        owner.dismissDialog();
    }
}
