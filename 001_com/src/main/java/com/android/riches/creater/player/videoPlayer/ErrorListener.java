/*
 * Handles errors from both the current and the preloading player: it logs the index, marks VPlayer
 * paused and forwards to the external error listener.
 */
package com.android.riches.creater.player.videoPlayer;

import com.android.riches.creater.utils.LogUtils;

import io.vov.vitamio.MediaPlayer;

final class ErrorListener implements MediaPlayer.OnErrorListener {
	
	final VPlayer owner;

	ErrorListener(VPlayer player) {
		owner = player;
	}

	@Override
	public final boolean onError(MediaPlayer mediaPlayer, int errorWhat, int errorExtra) {
		LogUtils
				.logLabeled(
						"onError when play or loading position[0,n-1],now play",
						Integer.valueOf(owner.playIndex));
		owner.paused = true;
		if (owner.errorListener != null) {
			owner.errorListener.onError(mediaPlayer, errorWhat,
					errorExtra);
		}
		// False reports the error to the library as not handled.
		return false;
	}
}
