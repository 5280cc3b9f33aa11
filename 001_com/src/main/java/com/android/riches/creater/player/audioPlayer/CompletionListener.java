/*
 * Handles the end of a track. It treats a very early completion as an error-quit and forwards the
 * event to the optional listener. It then either hands over to the preloaded next player or
 * reports that the whole playlist is finished.
 */
package com.android.riches.creater.player.audioPlayer;

import android.media.MediaPlayer;

import com.android.riches.creater.utils.LogUtils;

final class CompletionListener implements MediaPlayer.OnCompletionListener {
	final MPlayer player;

	CompletionListener(MPlayer player) {
		this.player = player;
	}

	@Override
	public final void onCompletion(MediaPlayer mp) {
		player.seekTime=System.currentTimeMillis();

		// The error-quit path runs on completion within 8000 ms of prepareStartTime while
		// sourceReady is false, or within 2000 ms while it is true. For example, 5000 ms with
		// sourceReady false quits, and with sourceReady true it does not.
		if(player.seekTime-player.prepareStartTime<8000&&!player.sourceReady || player.seekTime-player.prepareStartTime<2000&&player.sourceReady){
			player.internalErrorQuitListener.onErrorQuit();
		}

		LogUtils.logLabeled("onCompletion position[0,n-1]", player.playIndex);

		player.stopStatics();

		if (player.completionListener != null) {
			player.completionListener.onCompletion(mp);
		}

		// The finished player is released and replaced by the preloaded one, which is set up
		// through configurePlayer. NextTrackPreparedListener is then called directly to start it
		// and preload the track after it.
		if (player.nextMediaPlayer != null) {
			player.mediaPlayer.release();
			player.mediaPlayer = player.nextMediaPlayer;
			player.configurePlayer(player.mediaPlayer);
			player.playIndex++;
			player.nextTrackPreparedListener.onPrepared(player.mediaPlayer);
		} else {
			player.internalAllCompletedListener.onAllCompleted();
		}
	}
}
