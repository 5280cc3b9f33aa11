package com.android.riches.creater.classes;

import android.content.DialogInterface;

final class SetModeListener implements DialogInterface.OnClickListener {
    final AudioDetailPresenter presenter;

    SetModeListener(final AudioDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        // Switches the mode controller to mode 2 regardless of which button was clicked.
        presenter.activity.modeController.setMode(2);
    }
}
