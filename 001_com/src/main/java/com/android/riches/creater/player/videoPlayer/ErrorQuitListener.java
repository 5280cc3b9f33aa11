package com.android.riches.creater.player.videoPlayer;

/**
 * Called when a source ends too soon after it started; the players are released afterwards.
 */
public interface ErrorQuitListener {
	void onErrorQuit();
}
