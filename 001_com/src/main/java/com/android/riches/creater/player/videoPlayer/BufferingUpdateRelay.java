/*
 * Forwards buffering progress to VPlayer's external listener, if one is set, and records the
 * latest percent in VPlayer.bufferPercent.
 */
package com.android.riches.creater.player.videoPlayer;

import io.vov.vitamio.MediaPlayer;

final class BufferingUpdateRelay implements MediaPlayer.OnBufferingUpdateListener {
	
	final VPlayer owner;

	BufferingUpdateRelay(VPlayer player) {
		owner = player;
	}

	@Override
	public final void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
		if (owner.bufferingUpdateListener != null) {
			owner.bufferingUpdateListener.onBufferingUpdate(mediaPlayer,
					percent);
		}
		// The percent is stored whether or not a listener is attached.
		owner.bufferPercent = percent;
	}

}
