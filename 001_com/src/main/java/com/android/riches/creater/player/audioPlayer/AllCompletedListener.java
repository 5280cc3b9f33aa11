/*
 * Handles the end of a playlist for an MPlayer. It logs the last index, notifies the player's
 * optional listener, then releases the player.
 */
package com.android.riches.creater.player.audioPlayer;

import com.android.riches.creater.utils.LogUtils;

final class AllCompletedListener implements AllCompletedCallback {
	final MPlayer player;

	AllCompletedListener(MPlayer player) {
		this.player = player;
	}

	@Override
	public final void onAllCompleted() {

		LogUtils.logLabeled("allCompleted position[0,n-1]", player.playIndex);

		if (player.allCompletedListener != null) {
			player.allCompletedListener.onAllCompleted();
		}

		// Release comes last, so the external listener runs before the player is released.
		player.release();
	}
}
