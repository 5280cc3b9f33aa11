/*
 * When the user releases the seek bar, seeks the player to the bar's progress and then calls
 * restoreFromBackup on the subtitle parser.
 */
package com.android.riches.creater.classes;

import android.widget.SeekBar;

final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final AudioDetailPresenter presenter;

    SeekBarListener(final AudioDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        // Each change overwrites started. A later setProgress from the handler's tick resets it to
        // false, so a release after that does not seek.
        presenter.started = fromUser;
    }

    @Override
    public final void onStartTrackingTouch(final SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(final SeekBar seekBar) {
        if (presenter.started) {
            presenter.player.seekTo(seekBar.getProgress());
            presenter.subtitleParser.restoreFromBackup();
        }
    }
}
