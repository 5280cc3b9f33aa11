/*
 * On dialog cancel, restarts playback through the presenter and queues message -1 after tolerance,
 * which restarts PlayerHandler's repeating trial-time check.
 */
package com.android.riches.creater.classes;

import android.content.DialogInterface;

final class RetryCancelListener implements DialogInterface.OnCancelListener {
    final AudioDetailPresenter presenter;

    RetryCancelListener(final AudioDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onCancel(final DialogInterface dialogInterface) {
        presenter.startPlayback();
        presenter.handler.sendEmptyMessageDelayed(-1, presenter.tolerance);
    }
}
