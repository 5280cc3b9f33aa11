/*
 * Caches a chat row's child views so getView skips findViewById on recycled rows, and links the
 * listeners back to the adapter that owns the message list and player.
 */
package com.android.riches.creater.chat.activities.chatwin;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class MessageViewHolder {
	final GroupChatAdapter adapter;
	RelativeLayout leftMsgLayout;
	RelativeLayout voiceLayout;
	ImageView leftIcon;
	ImageView voiceIcon;
	TextView headText;
	TextView msgText;
	TextView timeText;

	private MessageViewHolder(GroupChatAdapter chatAdapter) {
		super();
		adapter = chatAdapter;
	}

	/**
	 * The byte argument is ignored; it only lets the package reach the private constructor.
	 */
	MessageViewHolder(GroupChatAdapter chatAdapter, byte byte0) {
		this(chatAdapter);
	}
}
