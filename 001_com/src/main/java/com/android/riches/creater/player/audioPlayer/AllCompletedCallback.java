/*
 * Callback signalled when a playlist has no further track to play.
 */
package com.android.riches.creater.player.audioPlayer;

public interface AllCompletedCallback {
	public void onAllCompleted();
}
