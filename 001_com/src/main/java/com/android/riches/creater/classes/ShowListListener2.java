/*
 * Identical to ShowListListener: any button opens the activity's share dialog, passing null and
 * the presenter's activity.
 */
package com.android.riches.creater.classes;

import android.content.DialogInterface;

final class ShowListListener2 implements DialogInterface.OnClickListener {
    final AudioDetailPresenter presenter;

    ShowListListener2(final AudioDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        presenter.activity.shareManager.showShareDialog(null, presenter.activity);
    }
}
