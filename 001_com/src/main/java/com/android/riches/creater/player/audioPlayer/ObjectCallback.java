/*
 * Single-method callback that delivers a result as an untyped Object.
 */
package com.android.riches.creater.player.audioPlayer;

public interface ObjectCallback {
	public void onResult(final Object obj);
}
