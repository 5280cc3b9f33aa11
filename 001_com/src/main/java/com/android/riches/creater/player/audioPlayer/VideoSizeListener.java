/*
 * Forwards MediaPlayer video size changes to the player's videoSizeChangedListener when one is
 * set. Otherwise the event is dropped.
 */
package com.android.riches.creater.player.audioPlayer;

import android.media.MediaPlayer;

final class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
	final MPlayer player;

	VideoSizeListener(MPlayer player) {
		this.player = player;
	}

	@Override
	public final void onVideoSizeChanged(MediaPlayer mp, int width, int height) {

		if (player.videoSizeChangedListener != null) {
			player.videoSizeChangedListener.onVideoSizeChanged(mp, width, height);
		}
	}
}
