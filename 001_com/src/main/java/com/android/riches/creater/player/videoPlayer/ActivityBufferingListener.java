package com.android.riches.creater.player.videoPlayer;

import io.vov.vitamio.MediaPlayer;

/**
 * Shows the buffered share of the video as the seek bar's secondary progress.
 */
final class ActivityBufferingListener implements MediaPlayer.OnBufferingUpdateListener {

	final VideoPlayerActivity activity;

	ActivityBufferingListener(VideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
		activity.seekBar.setSecondaryProgress((int) ((long) activity.seekBar.getMax() * percent / 100));
	}
}
