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
		String audioUrl = message.getThumbUrl();
		if (audioUrl != null && audioUrl.startsWith("http://")) {
			String audioPath = VoiceManager.downloadAudio(
					holder.adapter.activity, audioUrl);
			// Without a local copy, the remote URL is played directly.
			if (audioPath == null) {
				audioPath = audioUrl;
			}
			// The player is built once, and its listeners stay bound to the row tapped first.
			// Their icon reset therefore targets that row.
			if (holder.adapter.player == null) {
				holder.adapter.player = new MPlayer(
						holder.adapter.activity);
				holder.adapter.player
						.setOnCompletionListener(
								new VoiceCompletionListener(this));
				holder.adapter.player
						.setOnErrorListener(
								new VoiceErrorListener(this));
			}
			// A tap while audio is playing starts nothing new.
			if (!holder.adapter.player.isPlaying()) {
				holder.adapter.player.enableSurface();
				holder.adapter.player.play(audioPath);
				if (holder.voiceLayout.isShown()) {
					holder.voiceIcon
							.setBackgroundResource(R.drawable.anim_voice_l);
					holder.adapter.playingAnimation = (AnimationDrawable) holder.voiceIcon
							.getBackground();
					holder.adapter.playingAnimation.start();
				}
			}
		}
		// Any message with an image also shows the long-press tip, including voice messages.
		if (message.getImageUrl().length() > 0)
			Toast.makeText(holder.adapter.activity, R.string.longclickimgtip, Toast.LENGTH_SHORT).show();
	}

}
