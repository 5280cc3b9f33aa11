/*
 * Dialog button handler: any button opens the activity's share dialog, passing null as the first
 * argument and the activity as the second.
 */
package com.android.riches.creater.classes;

import android.content.DialogInterface;

final class ShowListListener implements DialogInterface.OnClickListener {
    final AudioDetailPresenter presenter;

    ShowListListener(final AudioDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        presenter.activity.shareManager.showShareDialog(null, presenter.activity);
    }
}
