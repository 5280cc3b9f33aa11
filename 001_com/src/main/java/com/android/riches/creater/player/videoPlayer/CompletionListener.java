/*
 * Handles the end of one source. A play that ended too soon counts as a failure; otherwise the
 * preloaded next player is swapped in, or the whole list is reported done.
 */
package com.android.riches.creater.player.videoPlayer;

import com.android.riches.creater.utils.LogUtils;

import io.vov.vitamio.MediaPlayer;

final class CompletionListener implements MediaPlayer.OnCompletionListener {
	
	final VPlayer owner;

	CompletionListener(VPlayer player) {
		owner = player;
	}

	@Override
	public final void onCompletion(MediaPlayer mediaPlayer) {
		owner.playEndTime = System.currentTimeMillis();
		// Ends under 8 s while not prepared, or under 2 s once prepared, quit with an error. For
		// example, a completion 1500 ms after playStartTime with prepared true takes this branch.
		if ((owner.playEndTime - owner.playStartTime < 8000
						&& !owner.prepared)
				|| ((owner.playEndTime - owner.playStartTime < 2000) && owner.prepared)) {
			owner.internalErrorQuitListener
					.onErrorQuit();
			return;
		}
		LogUtils
				.logLabeled("onCompletion position[0,n-1]", Integer.valueOf(owner.playIndex));
		owner.paused = true;
		if (owner.completionListener != null) {
			owner.completionListener.onCompletion(mediaPlayer);
		}
		if (owner.nextPlayer != null) {
			owner.currentPlayer.release();
			owner.currentPlayer = owner.nextPlayer;
			owner.configurePlayer(owner.currentPlayer);
			VPlayer vp = owner;
			vp.playIndex = vp.playIndex + 1;
			// This is a direct call because nextPlayer's own prepared event already went to the
			// logging listener. It starts the player and preloads the following source.
			owner.internalPreparedListener.onPrepared(owner.currentPlayer);
		} else {
			owner.internalAllCompletedListener
					.onAllCompleted();
		}
	}
}
