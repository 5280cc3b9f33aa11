package com.android.riches.creater.player.videoPlayer;

import io.vov.vitamio.MediaPlayer;

/**
 * Sets the surface buffer to the video's pixel size before passing the event to the caller's
 * listener.
 */
final class VideoSizeChangedRelay implements MediaPlayer.OnVideoSizeChangedListener {
	
	final VPlayer owner;

	VideoSizeChangedRelay(VPlayer player) {
		owner = player;
	}

	@Override
	public final void onVideoSizeChanged(MediaPlayer mediaPlayer,
			int width,int height) {
		owner.holder.setFixedSize(width, height);
		if (owner.videoSizeChangedListener != null) {
			owner.videoSizeChangedListener.onVideoSizeChanged(mediaPlayer, width,height);
		}
	}
}
