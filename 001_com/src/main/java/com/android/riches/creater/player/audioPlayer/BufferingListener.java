/*
 * Forwards MediaPlayer buffering percentages to the player's optional listener and stores the
 * latest percent on the player.
 */
package com.android.riches.creater.player.audioPlayer;

import android.media.MediaPlayer;

final class BufferingListener implements MediaPlayer.OnBufferingUpdateListener {
	final MPlayer player;

	BufferingListener(MPlayer player) {
		this.player = player;
	}

	@Override
	public final void onBufferingUpdate(MediaPlayer mp, int percent) {
		if (player.bufferingUpdateListener != null) {
			player.bufferingUpdateListener.onBufferingUpdate(mp, percent);
		}
		player.playlistSize = percent;
	}
}
