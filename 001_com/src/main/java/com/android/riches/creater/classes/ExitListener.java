package com.android.riches.creater.classes;

import android.content.DialogInterface;

import com.android.riches.creater.HomeActivity;

final class ExitListener implements DialogInterface.OnClickListener {
    final AudioDetailPresenter presenter;

    ExitListener(final AudioDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        // The "go now" button of the finished-playback dialog: opens the tasks of the class.
        HomeActivity.navigator.openTask();
    }
}
