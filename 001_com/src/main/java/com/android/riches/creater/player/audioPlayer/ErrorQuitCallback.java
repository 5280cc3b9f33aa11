/*
 * Callback used to report that playback was abandoned early.
 */
package com.android.riches.creater.player.audioPlayer;

public interface ErrorQuitCallback {
	public void onErrorQuit();
}
