/*
 * Plays the wish tree sounds using two MediaPlayer slots: loopPlayer for repeating background
 * music, and effectPlayer shared by playEffect and playClickEffect, so starting one effect cuts
 * off the other. Each play call frees the slot's old player, builds a new one, prepares it
 * synchronously and starts it. Each stop call stops and releases the player and sets the slot to
 * null, so it can be called repeatedly or before any play.
 */
package com.android.riches.creater.games.wishtree;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

public final class SoundPlayer {
	private Context context;
	// 背景音乐播放器
	private MediaPlayer loopPlayer;

	// 音效播放器
	private MediaPlayer effectPlayer;

	public SoundPlayer(Context context) {
		this.context = context;
	}

	/**
	 * 开始播放摇钱树的背景音乐
	 */
	public final void playLoop() {
		try {
			this.stopLoop();

			// A fixed resource URI built from the package name and a numeric id, read by
			// setDataSource below.
			String resid = "android.resource://" + this.context.getPackageName() + "/2131034113";

			this.loopPlayer = new MediaPlayer();
			this.loopPlayer.reset();
			this.loopPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			this.loopPlayer.setLooping(true);
			this.loopPlayer.setDataSource(this.context, Uri.parse(resid));
			// prepare() blocks until the data is ready, so calling start() right after it is
			// valid; a bad data source throws here, into the catch blocks.
			this.loopPlayer.prepare();
			this.loopPlayer.start();

		} catch (IllegalArgumentException e) {
			// Failures are logged, the player is released, and the screen carries on without music.
			e.printStackTrace();
			this.releaseLoop();
		} catch (IllegalStateException e) {
			e.printStackTrace();
			this.releaseLoop();
		} catch (IOException e) {
			e.printStackTrace();
			this.releaseLoop();
		}
	}

	/**
	 * Releases without calling stop(): on a failure path the player may never have been prepared,
	 * and MediaPlayer does not allow stop() in that state.
	 */
	private void releaseLoop() {
		if (this.loopPlayer != null) {
			this.loopPlayer.release();
			this.loopPlayer = null;
		}
	}

	/**
	 * 停止播放摇钱树的背景音乐
	 */
	public final void stopLoop() {
		// The null check makes a second call, or a call before playLoop, do nothing.
		if (this.loopPlayer != null) {
			this.loopPlayer.stop();
			this.loopPlayer.release();
			this.loopPlayer = null;
		}
	}

	public final void playEffect() {
		try {
			this.stopEffect();

			String resid = "android.resource://" + this.context.getPackageName() + "/2131034119";

			this.effectPlayer = new MediaPlayer();
			this.effectPlayer.reset();
			this.effectPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			this.effectPlayer.setLooping(false);
			// When this effect ends, its listener stops and releases the player and clears
			// effectPlayer.
			this.effectPlayer.setOnCompletionListener(new EffectCompletionListener(this));
			this.effectPlayer.setDataSource(this.context, Uri.parse(resid));
			this.effectPlayer.prepare();

			this.effectPlayer.start();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			this.releaseEffect();
		} catch (IllegalStateException e) {
			e.printStackTrace();
			this.releaseEffect();
		} catch (IOException e) {
			e.printStackTrace();
			this.releaseEffect();
		}
	}

	public final boolean isEffectPlaying() {
		// False when there is no effect player, which includes after completion has released it.
		return this.effectPlayer != null && this.effectPlayer.isPlaying();
	}

	private void releaseEffect() {
		if (this.effectPlayer != null) {
			this.effectPlayer.release();
			this.effectPlayer = null;
		}
	}

	public final void stopEffect() {
		if (this.effectPlayer != null) {
			this.effectPlayer.stop();
			this.effectPlayer.release();
			this.effectPlayer = null;
		}
	}

	/**
	 * 播放音效，会覆盖当前正在播放的音效
	 */
	public final void playClickEffect() {
		try {
			// Does the same as stopEffect inline, so a click effect interrupts any effect that is
			// still playing.
			if (this.effectPlayer != null) {
				this.effectPlayer.stop();
				this.effectPlayer.release();
				this.effectPlayer = null;
			}

			String resid = "android.resource://" + this.context.getPackageName() + "/2131034120";

			this.effectPlayer = new MediaPlayer();
			this.effectPlayer.reset();
			this.effectPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			this.effectPlayer.setLooping(false);
			this.effectPlayer.setOnCompletionListener(new ClickEffectCompletionListener(this));
			this.effectPlayer.setDataSource(this.context, Uri.parse(resid));
			this.effectPlayer.prepare();

			this.effectPlayer.start();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			this.releaseEffect();
		} catch (IllegalStateException e) {
			e.printStackTrace();
			this.releaseEffect();
		} catch (IOException e) {
			e.printStackTrace();
			this.releaseEffect();
		}
	}

}
