package com.android.riches.creater.region;

import android.view.View;

import com.android.riches.creater.region.picker.ImagePicker;

/**
 * The listener for processing click events on account information page.
 */
final class SwitchClickListener implements View.OnClickListener {
    final UserInfoController page;

    /**
     * Construct the click listener.
     * @param page The information page.
     */
    SwitchClickListener(UserInfoController page) {
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        if (page.imagePicker == null) {
            page.imagePicker = new ImagePicker(page.activity);
        }
        page.imagePicker.open();
    }
}
