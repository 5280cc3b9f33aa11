/*
 * Stops and releases the effect player once a playEffect sound finishes, which leaves effectPlayer
 * null for the next sound.
 */
package com.android.riches.creater.games.wishtree;

import android.media.MediaPlayer;

final class EffectCompletionListener implements MediaPlayer.OnCompletionListener {
	final SoundPlayer player;

	EffectCompletionListener(SoundPlayer player) {
		this.player = player;
	}

	@Override
	public final void onCompletion(MediaPlayer mp) {
		this.player.stopEffect();
	}
}
