/*
 * Dialog button handler: any button plays the track URL captured at construction through the
 * presenter with false as its flag. It then saves the current track's id to preferences with both
 * flags false, using the presenter's activity as the context.
 */
package com.android.riches.creater.classes;

import android.content.DialogInterface;

import com.android.riches.creater.cache.PreferenceStore;

final class ConfirmDownloadListener implements DialogInterface.OnClickListener {
    private final String trackUrl;
    final AudioDetailPresenter presenter;

    ConfirmDownloadListener(final AudioDetailPresenter presenter, final String trackUrl) {
        this.presenter = presenter;
        this.trackUrl = trackUrl;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        presenter.playUrl(this.trackUrl, false);
        PreferenceStore.savePassGame(presenter.activity, presenter.audio.getTrackId(), false, false);
    }
}
