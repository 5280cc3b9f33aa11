/*
 * Only logs when a player finishes preparing. It reports playIndex + 1, which is the index
 * NextTrackPreparedListener preloads.
 */
package com.android.riches.creater.player.audioPlayer;

import android.media.MediaPlayer;

import com.android.riches.creater.utils.LogUtils;

final class LoadingPreparedListener implements MediaPlayer.OnPreparedListener {
	final MPlayer player;

	LoadingPreparedListener(MPlayer player) {
		this.player = player;
	}

	@Override
	public final void onPrepared(MediaPlayer mMediaPlayer) {
		LogUtils.logLabeled("loading onPrepared position[0,n-1]", player.playIndex + 1);
	}
}
