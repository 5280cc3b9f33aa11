/*
 * Starts a prepared track and preloads the next one. It records readiness statistics, forwards to
 * the optional listener and resumes playback, then prepares nextMediaPlayer for the following
 * playlist entry.
 */
package com.android.riches.creater.player.audioPlayer;

import android.media.MediaPlayer;

import com.android.riches.creater.utils.LogUtils;

final class NextTrackPreparedListener implements MediaPlayer.OnPreparedListener {
	final MPlayer player;

	NextTrackPreparedListener(MPlayer player) {
		this.player = player;
	}

	@Override
	public final void onPrepared(MediaPlayer mp) {

		LogUtils.logLabeled("play position[0,n-1]", player.playIndex);

		player.readyStatics();

		if (player.onPreparedListener != null) {
			player.onPreparedListener.onPrepared(mp);
		}
		player.resume();

		// At the last entry nextMediaPlayer becomes null, e.g. with 3 entries and playIndex 2, so
		// CompletionListener later reports that all tracks are completed.
		if (player.playIndex < player.playlist.length - 1) {
			String uri = player.playlist[player.playIndex + 1];
			player.nextMediaPlayer = MPlayer.createPreloadPlayer(player);
			LogUtils.logLabeled("loading position[0,n-1]", player.playIndex + 1);
			player.setDataSourceAndPrepare(player.nextMediaPlayer, uri);
		} else {
			player.nextMediaPlayer = null;
		}

	}
}
