/*
 * Plays a group message's voice clip when its row is tapped. It downloads the clip on a new
 * thread, then on the UI thread starts the adapter's shared player and the row's playing
 * animation. A tap on a message that has an image URL also shows the longclickimgtip toast.
 */
package com.android.riches.creater.chat.activities.chatwin;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.Toast;

import com.android.riches.creater.R;
import com.android.riches.creater.player.audioPlayer.MPlayer;

final class VoiceClickListener2 implements View.OnClickListener {
	final MessageViewHolder holder;
	private ChatGroupMessage message;

	private VoiceClickListener2(MessageViewHolder viewHolder,
			ChatGroupMessage chatMessage) {
		super();
		holder = viewHolder;
		message = chatMessage;
	}

	VoiceClickListener2(MessageViewHolder viewHolder,
			ChatGroupMessage chatMessage, byte byte0) {
		this(viewHolder, chatMessage);
	}

	@Override
	public final void onClick(View view) {
		final String audioUrl = message.getThumbUrl();
		if (audioUrl != null && audioUrl.startsWith("http://")) {
			// The clip is fetched on a worker thread, as the network may not be used on the UI
			// thread, and played back on the UI thread.
			new Thread(new Runnable() {
				@Override
				public void run() {
					final String localPath = VoiceManager.downloadAudio(
							holder.adapter.activity, audioUrl);
					holder.adapter.activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// When downloadAudio returns null, the remote URL is handed to the
							// player instead.
							String audioPath = localPath;
							if (audioPath == null) {
								audioPath = audioUrl;
							}
							// The player and its listeners are made once per adapter. The
							// listeners keep the click listener that created them, so completion
							// and error reset that listener's row icon.
							if (holder.adapter.player == null) {
								holder.adapter.player = new MPlayer(
										holder.adapter.activity);
								holder.adapter.player
										.setOnCompletionListener(
												new VoiceCompletionListener(VoiceClickListener2.this));
								holder.adapter.player
										.setOnErrorListener(
												new VoiceErrorListener(VoiceClickListener2.this));
							}
							// A tap while a clip is playing does nothing, so clips never overlap.
							if (!holder.adapter.player.isPlaying()) {
								holder.adapter.player.enableSurface();
								holder.adapter.player.play(audioPath);
								// The animation starts only if the voice layout is visible, and it
								// is stored on the adapter so that completion or error can stop
								// it.
								if (holder.voiceLayout.isShown()) {
									holder.voiceIcon
											.setBackgroundResource(R.drawable.anim_voice_l);
									holder.adapter.playingAnimation = (AnimationDrawable) holder.voiceIcon
											.getBackground();
									holder.adapter.playingAnimation.start();
								}
							}
						}
					});
				}
			}).start();
		}
		// This check runs on every tap, voice or not, so getImageUrl must not return null.
		if (message.getImageUrl().length() > 0)
			Toast.makeText(holder.adapter.activity, R.string.longclickimgtip, Toast.LENGTH_SHORT).show();
	}

}
