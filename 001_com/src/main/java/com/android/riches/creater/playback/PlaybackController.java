package com.android.riches.creater.playback;

import android.os.Handler;
import android.os.Message;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.player.audioPlayer.MPlayer;
import com.android.riches.creater.player.audioPlayer.SubtitleParser;
import com.android.riches.creater.player.videoPlayer.VPlayer;

/**
 * Keeps the subtitle view in step with the playing audio: every tick it reads the player's
 * position and shows the parser's window of lines around it.
 */
public final class PlaybackController {
	static final long TICK = 200L;

	HomeActivity activity;
	Object player;
	SubtitleParser parser;
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			showCurrentLines();
		}
	};

	public PlaybackController(HomeActivity activity) {
		this.activity = activity;
	}

	/**
	 * Starts following the given player (MPlayer or VPlayer) with these subtitles. A null player
	 * keeps the one followed before.
	 */
	public final void play(Object player, SubtitleParser parser) {
		if (player != null) {
			this.player = player;
		}
		if (parser != null) {
			this.parser = parser;
		}
		handler.removeMessages(0);
		handler.sendEmptyMessage(0);
	}

	/** Stops following the player; the lines shown stay. */
	public final void stop() {
		handler.removeMessages(0);
	}

	final void showCurrentLines() {
		handler.removeMessages(0);
		if (player == null || parser == null) {
			return;
		}
		long position;
		if (player instanceof MPlayer) {
			position = ((MPlayer) player).getCurrentPosition();
		} else if (player instanceof VPlayer) {
			position = ((VPlayer) player).getCurrentPosition();
		} else {
			return;
		}
		if (position > 0L) {
			parser.getTextAt(position);
			if (activity.subtitleView != null && activity.subtitleView.isOn() && parser.getDisplayLines() != null) {
				activity.subtitleView.setLines(parser.getDisplayLines());
			}
		}
		handler.sendEmptyMessageDelayed(0, TICK);
	}
}
