/*
 * When the player signals completion, clears the playing flag and cancels the pending -1 trial
 * check and 11 progress tick. It then stops the activity's playback controller, shows the detail
 * view and moves to the next item.
 */
package com.android.riches.creater.classes;

import com.android.riches.creater.player.audioPlayer.PlayErrorCallback;

final class PlaybackCompleteListener implements PlayErrorCallback {
    final AudioDetailPresenter presenter;

    PlaybackCompleteListener(final AudioDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void invoke() {
        presenter.isPlaying = false;
        presenter.handler.removeMessages(-1);
        presenter.handler.removeMessages(11);
        presenter.activity.playbackController.stop();
        presenter.setDetailVisible(true);
        presenter.playNext();
    }
}
