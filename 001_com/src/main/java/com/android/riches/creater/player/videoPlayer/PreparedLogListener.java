/*
 * Prepared listener for the preloading player. It only logs the preloaded index, so that player
 * does not start until CompletionListener hands it over.
 */
package com.android.riches.creater.player.videoPlayer;

import com.android.riches.creater.utils.LogUtils;

import io.vov.vitamio.MediaPlayer;

final class PreparedLogListener implements MediaPlayer.OnPreparedListener {
	
	final VPlayer owner;

	PreparedLogListener(VPlayer player) {
		owner = player;
	}

	@Override
	public final void onPrepared(MediaPlayer mediaPlayer) {
		LogUtils.logLabeled("loading onPrepared position[0,n-1]", Integer.valueOf(owner.playIndex + 1));
	}
}
