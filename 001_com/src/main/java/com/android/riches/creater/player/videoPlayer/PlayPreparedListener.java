/*
 * Runs when a source is ready. It marks VPlayer prepared, notifies the external listener and
 * starts playback. It then begins preparing the following source in a second player, so a
 * completion can switch without waiting.
 */
package com.android.riches.creater.player.videoPlayer;

import com.android.riches.creater.utils.LogUtils;

import io.vov.vitamio.MediaPlayer;

final class PlayPreparedListener implements MediaPlayer.OnPreparedListener {
	
	final VPlayer owner;
	
	PlayPreparedListener(VPlayer player) {
		owner = player;
	}

	@Override
	public final void onPrepared(MediaPlayer mediaPlayer) {
		LogUtils.logLabeled("play position[0,n-1]", Integer.valueOf(owner.playIndex));
		owner.prepared = true;
		if (owner.preparedListener != null) {
			owner.preparedListener.onPrepared(mediaPlayer);
		}
		owner.start();
		// With a single source (playIndex 0, length 1), nothing is preloaded and nextPlayer is
		// cleared, so completion ends the list.
		if (owner.playIndex < owner.dataSources.length - 1) {
			String urlNext = owner.dataSources[owner.playIndex + 1];
			MediaPlayer playerNext = new MediaPlayer(owner.context);
			playerNext.setOnPreparedListener(new PreparedLogListener(owner));
			playerNext.setOnErrorListener(owner.internalErrorListener);
			owner.nextPlayer = playerNext;
			LogUtils.logLabeled("loading position[0,n-1]", Integer.valueOf(owner.playIndex + 1));
			owner.setDataSourceAndPrepare(owner.nextPlayer, urlNext);
		} else {
			owner.nextPlayer = null;
		}
	}
}
