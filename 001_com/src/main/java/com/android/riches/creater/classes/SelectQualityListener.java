package com.android.riches.creater.classes;

import android.content.DialogInterface;

import com.android.riches.creater.HomeActivity;

final class SelectQualityListener implements DialogInterface.OnClickListener {
    final AudioDetailPresenter presenter;

    SelectQualityListener(final AudioDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        // The quality change begins before the dialog closes. The clicked item index n then
        // becomes the picker's selection.
        HomeActivity.instance.beginQualityChange();
        dialogInterface.dismiss();
        presenter.activity.qualityPicker.selectIndex(n);
    }
}
