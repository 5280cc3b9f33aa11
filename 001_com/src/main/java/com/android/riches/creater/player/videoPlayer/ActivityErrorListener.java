package com.android.riches.creater.player.videoPlayer;

import android.widget.Toast;

import com.android.riches.creater.R;
import com.android.riches.creater.utils.ToastUtil;

import io.vov.vitamio.MediaPlayer;

/**
 * A failed source is tried again up to three times; after that the error is shown and the screen
 * closes.
 */
final class ActivityErrorListener implements MediaPlayer.OnErrorListener {

	final VideoPlayerActivity activity;

	ActivityErrorListener(VideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
		activity.handler.removeMessages(1);
		if (activity.retryCount < 3) {
			activity.retryCount++;
			activity.player.playSources(activity.videoPath);
		} else {
			ToastUtil.show(activity, R.string.playerror, Toast.LENGTH_LONG);
			activity.finish();
		}
		return true;
	}
}
