package com.android.riches.creater.player.videoPlayer;

import com.android.riches.creater.R;
import com.android.riches.creater.cache.PreferenceStore;

import io.vov.vitamio.MediaPlayer;

/**
 * Once the video is ready: enables seeking, resumes at the point saved by onPause and starts the
 * progress updates.
 */
final class ActivityPreparedListener implements MediaPlayer.OnPreparedListener {

	final VideoPlayerActivity activity;

	ActivityPreparedListener(VideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPrepared(MediaPlayer mediaPlayer) {
		activity.retryCount = 0;
		activity.seekBar.setEnabled(true);
		activity.seekBar.setMax((int) activity.player.getDuration());
		String key = PreferenceStore.getUuid(activity) + "_" + activity.videoPath;
		long point = activity.getSharedPreferences("video_point", 0).getLong(key, 0L);
		if (point > 0L && point < activity.player.getDuration()) {
			activity.player.seekTo(point);
		}
		activity.pauseStartButton.setBackgroundResource(R.drawable.player_pause);
		activity.showPlayerLayout();
		activity.showBars();
		activity.handler.sendEmptyMessage(1);
	}
}
