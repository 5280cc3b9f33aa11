/*
 * Dialog button handler: any button passes the URL captured at construction to the presenter's
 * playUrl with true as the flag.
 */
package com.android.riches.creater.classes;

import android.content.DialogInterface;

final class ConfirmPlayListener implements DialogInterface.OnClickListener {
    private final String trackUrl;
    final AudioDetailPresenter presenter;

    ConfirmPlayListener(final AudioDetailPresenter presenter, final String trackUrl) {
        this.presenter = presenter;
        this.trackUrl = trackUrl;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        presenter.playUrl(this.trackUrl, true);
    }
}
