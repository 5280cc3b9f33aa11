package com.android.riches.creater.player.videoPlayer;

import android.view.View;

/**
 * The pause/start button: toggles the player and keeps the bars on screen.
 */
final class PauseStartClickListener implements View.OnClickListener {

	final VideoPlayerActivity activity;

	PauseStartClickListener(VideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		VideoPlayerActivity.togglePause(activity);
		activity.showBars();
	}
}
