/*
 * Callback that VPlayer fires when a completion leaves no next source queued.
 */
package com.android.riches.creater.player.videoPlayer;

public interface AllCompletedListener {
	void onAllCompleted();
}
