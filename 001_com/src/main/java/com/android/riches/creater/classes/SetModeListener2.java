package com.android.riches.creater.classes;

import android.content.DialogInterface;

final class SetModeListener2 implements DialogInterface.OnClickListener {
    final AudioDetailPresenter presenter;

    SetModeListener2(final AudioDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        // Same effect as SetModeListener: the buy screen on tab 2, whichever button index arrives.
        presenter.activity.setupManager.startPayActivity(2);
    }
}
