/*
 * Stands in for Vitamio's MediaPlayer (a native media engine): hands every call on to the
 * platform's android.media.MediaPlayer, with Vitamio's long positions and its listener types.
 */
package io.vov.vitamio;

import android.content.Context;
import android.net.Uri;
import android.view.SurfaceHolder;

import java.io.IOException;

public class MediaPlayer {

	public static final int MEDIA_ERROR_UNKNOWN = android.media.MediaPlayer.MEDIA_ERROR_UNKNOWN;

	public interface OnPreparedListener {
		void onPrepared(MediaPlayer mp);
	}

	public interface OnCompletionListener {
		void onCompletion(MediaPlayer mp);
	}

	public interface OnErrorListener {
		boolean onError(MediaPlayer mp, int what, int extra);
	}

	public interface OnBufferingUpdateListener {
		void onBufferingUpdate(MediaPlayer mp, int percent);
	}

	public interface OnSeekCompleteListener {
		void onSeekComplete(MediaPlayer mp);
	}

	public interface OnVideoSizeChangedListener {
		void onVideoSizeChanged(MediaPlayer mp, int width, int height);
	}

	private final android.media.MediaPlayer player = new android.media.MediaPlayer();
	private int audioTrack = -1;
	private OnPreparedListener preparedListener;

	public MediaPlayer(Context context) {
		player.setOnPreparedListener(mp -> {
			selectAudioTrack();
			if (preparedListener != null) {
				preparedListener.onPrepared(this);
			}
		});
	}

	/** The audio track to play, by its index among the source's tracks; chosen once prepared. */
	public void setAudioTrack(int num) {
		audioTrack = num;
	}

	private void selectAudioTrack() {
		try {
			android.media.MediaPlayer.TrackInfo[] tracks = player.getTrackInfo();
			if (audioTrack >= 0 && audioTrack < tracks.length
					&& tracks[audioTrack].getTrackType() == android.media.MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO) {
				player.selectTrack(audioTrack);
			}
		} catch (RuntimeException e) {
			// the source's own audio track keeps playing
		}
	}

	public void setOnPreparedListener(OnPreparedListener listener) {
		preparedListener = listener;
	}

	public void setOnCompletionListener(OnCompletionListener listener) {
		player.setOnCompletionListener(listener == null ? null : mp -> listener.onCompletion(this));
	}

	public void setOnErrorListener(OnErrorListener listener) {
		player.setOnErrorListener(listener == null ? null : (mp, what, extra) -> listener.onError(this, what, extra));
	}

	public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
		player.setOnBufferingUpdateListener(listener == null ? null : (mp, percent) -> listener.onBufferingUpdate(this, percent));
	}

	public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
		player.setOnSeekCompleteListener(listener == null ? null : mp -> listener.onSeekComplete(this));
	}

	public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
		player.setOnVideoSizeChangedListener(listener == null ? null : (mp, w, h) -> listener.onVideoSizeChanged(this, w, h));
	}

	public void setDisplay(SurfaceHolder holder) {
		player.setDisplay(holder);
	}

	public void setScreenOnWhilePlaying(boolean screenOn) {
		player.setScreenOnWhilePlaying(screenOn);
	}

	public void setDataSource(Context context, Uri uri) throws IOException {
		player.setDataSource(context, uri);
	}

	public void prepareAsync() {
		player.prepareAsync();
	}

	public void start() {
		player.start();
	}

	public void pause() {
		player.pause();
	}

	public void release() {
		player.release();
	}

	public boolean isPlaying() {
		return player.isPlaying();
	}

	public void seekTo(long msec) {
		player.seekTo((int) msec);
	}

	public long getDuration() {
		return player.getDuration();
	}

	public long getCurrentPosition() {
		return player.getCurrentPosition();
	}
}
