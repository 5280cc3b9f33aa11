/*
 * On the player's start result, marks playback as running and starts the -1 trial check and the 11
 * progress tick. It passes the result to the playback controller, hides the detail view if paused
 * is set, then starts caching.
 */
package com.android.riches.creater.classes;

import com.android.riches.creater.player.audioPlayer.ObjectCallback;

final class PlaybackStartListener implements ObjectCallback {
    final AudioDetailPresenter presenter;

    PlaybackStartListener(final AudioDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResult(final Object o) {
        presenter.isPlaying = true;
        presenter.handler.sendEmptyMessage(-1);
        // Removing queued 11 messages before sending one keeps a single progress loop if playback
        // starts again.
        presenter.handler.removeMessages(11);
        presenter.handler.sendEmptyMessage(11);
        presenter.activity.playbackController.play(o, presenter.subtitleParser);
        if (presenter.paused) {
            presenter.setDetailVisible(false);
        }
        presenter.playbackController.startCaching();
    }
}
