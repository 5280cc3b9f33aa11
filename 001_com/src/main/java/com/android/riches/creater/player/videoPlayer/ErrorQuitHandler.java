/*
 * Reached when CompletionListener judges that a play ended too soon: logs the index, notifies
 * errorQuitListener if set, then releases both players.
 */
package com.android.riches.creater.player.videoPlayer;

import com.android.riches.creater.utils.LogUtils;

final class ErrorQuitHandler implements ErrorQuitListener {
	
	final VPlayer owner;

	ErrorQuitHandler(VPlayer player) {
		owner = player;
	}

	@Override
	public final void onErrorQuit() {
		LogUtils.logLabeled("onErrorQuit position[0,n-1]",
				Integer.valueOf(owner.playIndex));
		if (owner.errorQuitListener != null) {
			owner.errorQuitListener.onErrorQuit();
		}
		owner.release();
	}
}
