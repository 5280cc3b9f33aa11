package com.android.riches.creater.classes;

import android.content.DialogInterface;

final class SetModeListener implements DialogInterface.OnClickListener {
    final AudioDetailPresenter presenter;

    SetModeListener(final AudioDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        // Opens the buy screen on tab 2 (the audio classes) regardless of which button was clicked.
        presenter.activity.setupManager.startPayActivity(2);
    }
}
