/*
 * Reacts to MediaPlayer errors by logging the index, stopping statistics and forwarding to the
 * optional listener.
 */
package com.android.riches.creater.player.audioPlayer;

import android.media.MediaPlayer;

import com.android.riches.creater.utils.LogUtils;

final class ErrorListener implements MediaPlayer.OnErrorListener {
	final MPlayer player;

	ErrorListener(MPlayer player) {
		this.player = player;
	}

	@Override
	public final boolean onError(MediaPlayer mp, int what, int extra) {
		LogUtils.logLabeled("onError when play or loading position[0,n-1],now play", player.playIndex);

		player.stopStatics();

		if (player.errorListener != null) {
			player.errorListener.onError(mp, what, extra);
		}

		// Returning false marks the error as unhandled, so MediaPlayer then calls its
		// OnCompletionListener if one is set.
		return false;
	}
}
