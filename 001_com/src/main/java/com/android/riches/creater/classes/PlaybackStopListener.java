/*
 * Like the completion callback but without moving to the next item: clears the playing flag,
 * cancels messages -1 and 11, stops the playback controller and shows the detail view.
 */
package com.android.riches.creater.classes;

import com.android.riches.creater.player.audioPlayer.PlayCompletionCallback;

final class PlaybackStopListener implements PlayCompletionCallback {
    final AudioDetailPresenter presenter;

    PlaybackStopListener(final AudioDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void invoke() {
        presenter.isPlaying = false;
        presenter.handler.removeMessages(-1);
        presenter.handler.removeMessages(11);
        presenter.activity.playbackController.stop();
        presenter.setDetailVisible(true);
    }
}
