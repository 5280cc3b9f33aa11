/*
 * Forwards seek-complete events from the media player to VPlayer's seekCompleteListener when one
 * is set, with no other handling here.
 */
package com.android.riches.creater.player.videoPlayer;

import io.vov.vitamio.MediaPlayer;

final class SeekCompleteRelay implements MediaPlayer.OnSeekCompleteListener {
	
	final VPlayer owner;

	SeekCompleteRelay(VPlayer player) {
		owner = player;
	}

	@Override
	public final void onSeekComplete(MediaPlayer mediaPlayer) {
		if (owner.seekCompleteListener != null) {
			owner.seekCompleteListener.onSeekComplete(mediaPlayer);
		}
	}
}
