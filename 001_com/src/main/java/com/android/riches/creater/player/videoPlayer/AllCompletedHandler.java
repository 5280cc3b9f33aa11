/*
 * Internal end-of-list handler for VPlayer: logs the index, forwards to the external all-completed
 * listener if set, then releases the player.
 */
package com.android.riches.creater.player.videoPlayer;

import com.android.riches.creater.utils.LogUtils;

final class AllCompletedHandler implements AllCompletedListener {
	
	final VPlayer owner;

	AllCompletedHandler(VPlayer player) {
		owner = player;
	}

	@Override
	public final void onAllCompleted() {
		LogUtils.logLabeled("allCompleted position[0,n-1]",
				Integer.valueOf(owner.playIndex));
		if (owner.allCompletedListener != null) {
			owner.allCompletedListener
					.onAllCompleted();
		}
		// Release runs after the external callback, so that callback still sees the players before
		// they are freed.
		owner.release();
	}
}
