package com.android.riches.creater.classes;

import android.content.DialogInterface;

import com.android.riches.creater.HomeActivity;

final class SelectQualityListener implements DialogInterface.OnClickListener {
    final AudioDetailPresenter presenter;

    SelectQualityListener(final AudioDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        // The quality change begins before the dialog closes. The games page then opens the
        // game at the clicked item index (which).
        HomeActivity.instance.beginQualityChange();
        dialogInterface.dismiss();
        HomeActivity.homePage.showGames();
        presenter.activity.gamesPage.handleMenuClick(which);
    }
}
