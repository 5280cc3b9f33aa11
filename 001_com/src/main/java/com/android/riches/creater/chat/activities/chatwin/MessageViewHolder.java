package com.android.riches.creater.chat.activities.chatwin;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches one row's views. The adapter reference lets row listeners reach the shared player and the
 * activity.
 */
final class MessageViewHolder {
	final GroupChatAdapter adapter;
	RelativeLayout leftMsgLayout;
	RelativeLayout voiceLayout;
	ImageView leftIcon;
	ImageView voiceIcon;
	TextView headText;
	TextView msgText;
	TextView timeText;

	private MessageViewHolder(GroupChatAdapter groupchatadapter) {
		super();
		adapter = groupchatadapter;
	}

	/**
	 * The byte argument is ignored; this constructor only delegates.
	 */
	MessageViewHolder(GroupChatAdapter groupchatadapter, byte byte0) {
		this(groupchatadapter);
	}
}
