/*
 * Dialog button handler that only opens the presenter's games dialog, whichever button index it
 * receives, without touching the dialog itself.
 */
package com.android.riches.creater.classes;

import android.content.DialogInterface;

final class ResumeCancelListener implements DialogInterface.OnClickListener {
    final AudioDetailPresenter presenter;

    ResumeCancelListener(final AudioDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        presenter.showGamesDialog();
    }
}
