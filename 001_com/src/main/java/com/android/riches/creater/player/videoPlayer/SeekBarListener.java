package com.android.riches.creater.player.videoPlayer;

import android.widget.SeekBar;

/**
 * Seeks when the user lets go of the thumb; progress set by the updates does not seek.
 */
final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

	final VideoPlayerActivity activity;
	private boolean fromUser;

	SeekBarListener(VideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		this.fromUser = fromUser;
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
		activity.handler.removeMessages(0);
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
		if (fromUser && activity.player != null) {
			activity.player.seekTo(seekBar.getProgress());
		}
		activity.showBars();
	}
}
