/*
 * Dialog button handler that ignores the dialog and button index and calls exitApplication on the
 * static HomeActivity instance, which must be set beforehand.
 */
package com.android.riches.creater.classes;

import android.content.DialogInterface;

import com.android.riches.creater.HomeActivity;

final class ExitListener implements DialogInterface.OnClickListener {
    final AudioDetailPresenter presenter;

    ExitListener(final AudioDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        HomeActivity.instance.exitApplication();
    }
}
