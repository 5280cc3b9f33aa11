/*
 * Button counterpart of RetryCancelListener: restarts playback and queues message -1 after
 * tolerance so that PlayerHandler resumes its periodic checks.
 */
package com.android.riches.creater.classes;

import android.content.DialogInterface;

final class RetryClickListener implements DialogInterface.OnClickListener {
    final AudioDetailPresenter presenter;

    RetryClickListener(final AudioDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        presenter.startPlayback();
        presenter.handler.sendEmptyMessageDelayed(-1, presenter.tolerance);
    }
}
