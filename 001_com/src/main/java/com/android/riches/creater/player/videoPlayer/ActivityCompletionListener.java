package com.android.riches.creater.player.videoPlayer;

import android.content.SharedPreferences;

import com.android.riches.creater.R;
import com.android.riches.creater.cache.PreferenceStore;

import io.vov.vitamio.MediaPlayer;

/**
 * At the end of the video: stops the progress updates, forgets the saved point so the next start
 * is from the beginning, and shows the start button.
 */
final class ActivityCompletionListener implements MediaPlayer.OnCompletionListener {

	final VideoPlayerActivity activity;

	ActivityCompletionListener(VideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCompletion(MediaPlayer mediaPlayer) {
		activity.handler.removeMessages(1);
		activity.seekBar.setProgress(activity.seekBar.getMax());
		String key = PreferenceStore.getUuid(activity) + "_" + activity.videoPath;
		SharedPreferences.Editor editor = activity.getSharedPreferences("video_point", 0).edit();
		editor.remove(key);
		editor.commit();
		activity.pauseStartButton.setBackgroundResource(R.drawable.player_start);
		activity.showBars();
	}
}
