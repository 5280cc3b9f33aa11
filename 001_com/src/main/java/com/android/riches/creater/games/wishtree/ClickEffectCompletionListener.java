/*
 * Stops and releases the effect player once a click effect finishes, which leaves effectPlayer
 * null for the next sound.
 */
package com.android.riches.creater.games.wishtree;

import android.media.MediaPlayer;

final class ClickEffectCompletionListener implements MediaPlayer.OnCompletionListener {
	final SoundPlayer player;

	ClickEffectCompletionListener(SoundPlayer player) {
		this.player = player;
	}

	@Override
	public final void onCompletion(MediaPlayer mp) {
		this.player.stopEffect();
	}
}
