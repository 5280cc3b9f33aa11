/*
 * Cancel counterpart of TertiaryActionListener: cancelling the dialog without pressing a button
 * still calls tertiaryAction on the static HomeActivity instance.
 */
package com.android.riches.creater.classes;

import android.content.DialogInterface;

import com.android.riches.creater.HomeActivity;

final class TertiaryCancelListener implements DialogInterface.OnCancelListener {
    final AudioDetailPresenter presenter;

    TertiaryCancelListener(final AudioDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onCancel(final DialogInterface dialogInterface) {
        HomeActivity.instance.tertiaryAction();
    }
}
