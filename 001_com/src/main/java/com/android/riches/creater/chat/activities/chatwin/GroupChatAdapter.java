/*
 * Feeds a ListView in ChatGroupActivity with group chat messages. Each message is drawn as a
 * left-side bubble with a nickname, an avatar, a caption with an optional inline image, and an
 * optional voice clip. The adapter owns the message list, a ChatDatabase helper and one shared
 * MPlayer, and the listeners built in getView reach all of these through MessageViewHolder. Adding
 * a message or replacing the list scrolls the activity's chatList to the last row. From
 * construction on, AdapterRefreshHandler calls notifyDataSetChanged on a timer.
 */
package com.android.riches.creater.chat.activities.chatwin;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.riches.creater.R;
import com.android.riches.creater.chat.db.ChatDatabase;
import com.android.riches.creater.comment.ContentFormatter;
import com.android.riches.creater.idata.ApiUrls;
import com.android.riches.creater.player.audioPlayer.MPlayer;
import com.android.riches.creater.utils.DefaultImages;
import com.android.riches.creater.utils.DeviceUtils;
import com.android.riches.creater.utils.ImageCache;

import java.util.ArrayList;

public final class GroupChatAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	/**
	 * Holds ChatGroupMessage entries in display order; listeners cast elements to that type, and
	 * delete listeners remove from it in place. setMessages assigns the caller's list itself, not
	 * a copy.
	 */
	ArrayList messages;

	/**
	 * The first voice tap creates the player lazily, and all rows share it, so only one clip plays
	 * at a time.
	 */
	MPlayer player;

	private Handler refreshHandler;

	/**
	 * Animation of the row whose clip last started; the completion and error listeners stop it.
	 */
	AnimationDrawable playingAnimation;

	ChatGroupActivity activity;

	ChatDatabase chatHelper;

	public GroupChatAdapter(ChatGroupActivity chatTalkActivity) {
		// The Handler is created here, so it uses this thread's Looper. The first redraw is queued
		// two seconds out, and it then repeats every three.
		refreshHandler = new AdapterRefreshHandler(this);
		activity = chatTalkActivity;
		chatHelper = new ChatDatabase(chatTalkActivity);
		inflater = LayoutInflater.from(chatTalkActivity);
		messages = new ArrayList();
		refreshHandler.sendEmptyMessageDelayed(0, 2000L);
	}

	public final void stopPlayer() {
		if (player != null)
			player.release();
	}

	public final void addMessage(ChatGroupMessage message) {
		messages.add(message);
		notifyDataSetChanged();
		// Jumps the list to its last row so the newest message is visible.
		if (getCount() > 0)
			activity.chatList.setSelection(getCount() - 1);
	}

	public final void setMessages(ArrayList list) {
		messages = list;
		notifyDataSetChanged();
		// An empty list skips the jump, since getCount() - 1 would be -1.
		if (getCount() > 0)
			activity.chatList.setSelection(getCount() - 1);
	}

	public final void refresh() {
		activity.loadMessages();
	}

	@Override
	public final int getCount() {
		return messages.size();
	}

	@Override
	public final Object getItem(int position) {
		return (ChatGroupMessage) messages.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Positions double as ids, so the ids shift when an earlier message is deleted.
		return position;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		MessageViewHolder holder;
		// The view is inflated and its child lookups are cached in a holder only once; recycled
		// views reuse the holder stored in their tag.
		if (view == null) {
			holder = new MessageViewHolder(this, (byte) 0);
			view = inflater.inflate(R.layout.item_chat_msggroup, null);
			holder.leftMsgLayout = (RelativeLayout) view
					.findViewById(R.id.layout_chat_lmsg);
			holder.voiceLayout = (RelativeLayout) view
					.findViewById(R.id.layout_chat_lvmsg);
			holder.leftIcon = (ImageView) view
					.findViewById(R.id.iv_chat_licon);
			holder.voiceIcon = (ImageView) view
					.findViewById(R.id.iv_chat_lmsg);
			holder.headText = (TextView) view
					.findViewById(R.id.tv_chat_lmsg_head);
			holder.msgText = (TextView) view
					.findViewById(R.id.tv_chat_lmsg);
			holder.timeText = (TextView) view
					.findViewById(R.id.tv_chat_ltmsg);
			view.setTag(holder);
		} else {
			holder = (MessageViewHolder) view.getTag();
		}
		ChatGroupMessage message = (ChatGroupMessage) messages.get(position);

		holder.headText.setText(message.getNickname());
		String formatted = ContentFormatter
				.formatText(holder.adapter.activity, message.getCaption());
		// With image URL u and formatted caption c, the HTML becomes <img src='u'/>c, so the image
		// is drawn before the text; without a URL only c is used. getImageUrl must not return null
		// here.
		String html = message.getImageUrl();
		if (html.length() > 0) {
			html = "<img src='" + html + "'/>";
			html = (new StringBuilder(String.valueOf(html))).append(formatted).toString();
		} else {
			html = formatted;
		}
		holder.msgText.setText(Html.fromHtml(DeviceUtils
				.convertChinese(html), ContentFormatter.getImageGetter(
				holder.adapter.activity, holder.adapter), null));

		if (((ChatGroupMessage) messages.get(position)).getThumbUrl().startsWith(
				"http://")) {
			holder.voiceLayout.setVisibility(View.VISIBLE);
			try {
				((AnimationDrawable) holder.voiceIcon.getBackground())
						.stop();
			} catch (Exception exception) {
			}
			holder.voiceIcon
					.setBackgroundResource(R.drawable.chat_ptt_action_l_3);

			VoiceManager.showDuration(holder.adapter.activity, holder.timeText, message.getThumbUrl());
		} else {
			holder.voiceLayout.setVisibility(View.GONE);
		}
		// Listeners are rebuilt on every call because a recycled view may now show a different
		// message.
		VoiceClickListener2 clickListener = new VoiceClickListener2(
				holder, (ChatGroupMessage) messages.get(position), (byte) 0);
		holder.leftMsgLayout.setOnClickListener(
				clickListener);
		MessageLongClickListener2 longClickListener = new MessageLongClickListener2(
				holder, (ChatGroupMessage) messages.get(position), (byte) 0);
		holder.leftMsgLayout
				.setOnLongClickListener(longClickListener);
		// The avatar URL is derived from the nickname, with the default chat icon as fallback.
		ImageCache.setBackgroundOptions(holder.leftIcon, ApiUrls.getAvatarUrl(message
				.getNickname()), DefaultImages.getDefaultChatIcon(), true, true);
		return view;
	}

}
