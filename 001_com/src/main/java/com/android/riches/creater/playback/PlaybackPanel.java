package com.android.riches.creater.playback;

import android.view.View;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;

/**
 * State of the audio player's controls: whether something is loaded and playing (the play button
 * follows it), whether the stream or the cached file plays, and the bar that shows the play
 * record under the controls.
 */
public final class PlaybackPanel {
	HomeActivity activity;
	View controlView;
	View recordView;
	boolean playing;
	boolean streaming = true;
	/** True once a source has been prepared; play() then pauses and resumes instead of loading. */
	public boolean loaded;

	public PlaybackPanel(HomeActivity activity) {
		this.activity = activity;
		controlView = activity.findViewById(R.id.layout_audio_record);
		recordView = activity.findViewById(R.id.tv_audio_record);
	}

	/**
	 * Playing as last set, while the play button still shows "pause": resetPlayer sets the button
	 * back when it lets the players go, so the next play() loads afresh.
	 */
	public final boolean isPlaying() {
		if (activity.audioDetailPresenter != null && activity.playButton != null
				&& !activity.audioDetailPresenter.isPlayButtonPaused()) {
			return false;
		}
		return playing;
	}

	public final void setPlaying(boolean playing) {
		this.playing = playing;
		if (playing) {
			loaded = true;
		}
		if (activity.audioDetailPresenter != null) {
			activity.audioDetailPresenter.setPlayButtonState(playing);
		}
	}

	/**
	 * false switches to the cached file: the next play() loads it afresh instead of toggling the
	 * stream.
	 */
	public final void setStreamMode(boolean streaming) {
		this.streaming = streaming;
		playing = false;
		loaded = false;
	}

	public final boolean isStreaming() {
		return streaming;
	}

	public final boolean isShown() {
		return controlView != null && controlView.isShown();
	}

	public final void show() {
		if (controlView != null) {
			controlView.setVisibility(View.VISIBLE);
		}
	}

	public final void hide() {
		if (controlView != null) {
			controlView.setVisibility(View.GONE);
		}
	}

	public final void setRecordVisible(boolean visible) {
		if (recordView != null) {
			recordView.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}
}
