package com.android.riches.creater.player.videoPlayer;

import android.os.Handler;
import android.os.Message;

import com.android.riches.creater.utils.StringUtils;

/**
 * Timed work of VideoPlayerActivity: 0 hides the bars, 1 updates the progress each updateInterval,
 * 2 hides the volume, 3 the brightness, 4 (after onPause) pauses or leaves, 5 (after onResume)
 * resumes a prepared video.
 */
final class ActivityHandler extends Handler {

	final VideoPlayerActivity activity;

	ActivityHandler(VideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.hideBars();
			break;
		case 1:
			removeMessages(1);
			if (activity.player != null && activity.player.isPlaying()) {
				long duration = activity.player.getDuration();
				long position = activity.player.getCurrentPosition();
				activity.lastPosition = position;
				activity.seekBar.setMax((int) duration);
				activity.seekBar.setProgress((int) position);
				activity.timeNowView.setText(StringUtils.formatDuration(position));
				activity.timeTotalView.setText(StringUtils.formatDuration(duration));
				sendEmptyMessageDelayed(1, activity.updateInterval);
			}
			break;
		case 2:
			activity.hideVoice();
			break;
		case 3:
			activity.hideBrightness();
			break;
		case 4:
			VideoPlayerActivity.pauseOrFinish(activity);
			break;
		case 5:
			// Only a prepared video is resumed; one still preparing starts by itself.
			if (activity.player != null && activity.player.prepared) {
				VideoPlayerActivity.resumePlayback(activity);
				sendEmptyMessage(1);
			}
			break;
		default:
			break;
		}
	}
}
