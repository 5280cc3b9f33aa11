/*
 * When the volume callback reports on and the player is active, calls the playback controller's
 * play with a null object and the subtitle parser; an off report is ignored.
 */
package com.android.riches.creater.classes;

import com.android.riches.creater.views.VolumeCallback;

final class VolumeListener implements VolumeCallback {
    final AudioDetailPresenter presenter;

    VolumeListener(final AudioDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onVolumeChanged(final boolean on) {
        if (on && presenter.player.isActive()) {
            presenter.activity.playbackController.play(null, presenter.subtitleParser);
        }
    }
}
