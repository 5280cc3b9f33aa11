/*
 * Holds the views of one chat row and fills them from a ChatPrivateMessage. findViews looks up
 * every view once, then bindMessage shows the message on the right side for kind 1 or the left
 * side for kind 2, with its text, inline image, optional voice bar and send-failure marker. Each
 * bind also attaches new long-click and click listeners to both message bubbles, so those
 * listeners act on the message bound last. The holder reaches the activity and the shared playback
 * state through the adapter it was built with.
 */
package com.android.riches.creater.chat.activities.chatwin;

import android.graphics.drawable.AnimationDrawable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.riches.creater.R;
import com.android.riches.creater.comment.ContentFormatter;
import com.android.riches.creater.utils.DeviceUtils;

final class ChatViewHolder
{

    /**
     * The left views show kind 2 messages and the right views show kind 1 messages; each stays
     * null until findViews assigns it.
     */
    RelativeLayout leftLayout;
    RelativeLayout leftMessageLayout;
    TextView leftText;
    ImageView leftIcon;
    RelativeLayout leftVoiceLayout;
    ImageView leftVoiceIcon;
    TextView leftTimeView;
    RelativeLayout rightLayout;
    RelativeLayout rightMessageLayout;
    TextView rightText;
    ImageView rightIcon;
    RelativeLayout rightVoiceLayout;
    ImageView rightVoiceIcon;
    TextView rightTimeView;
    TextView sendFailView;

	/**
	 * Gives the listeners access to the activity, the shared player and animation, and the message
	 * list and store.
	 */
	final ChatMessageAdapter adapter;
    
    private ChatViewHolder(ChatMessageAdapter messageAdapter)
    {
        adapter = messageAdapter;
    }

    /**
     * Delegates to the private constructor; the byte argument is not read.
     */
    ChatViewHolder(ChatMessageAdapter messageAdapter, byte b)
    {
        this(messageAdapter);
    }

    /**
     * Must run before bindMessage, since every view field stays null until this assigns it from
     * the row view.
     */
    static void findViews(ChatViewHolder holder, View view)
    {
        holder.rightLayout = (RelativeLayout) view.findViewById(R.id.layout_chat_right);
        holder.leftLayout = (RelativeLayout) view.findViewById(R.id.layout_chat_left);
        holder.leftMessageLayout = (RelativeLayout) view.findViewById(R.id.layout_chat_lmsg);
        holder.rightMessageLayout = (RelativeLayout) view.findViewById(R.id.layout_chat_rmsg);
        holder.rightVoiceLayout = (RelativeLayout) view.findViewById(R.id.layout_chat_rvmsg);
        holder.leftVoiceLayout = (RelativeLayout) view.findViewById(R.id.layout_chat_lvmsg);
        holder.leftIcon = (ImageView) view.findViewById(R.id.iv_chat_licon);
        holder.leftVoiceIcon = (ImageView) view.findViewById(R.id.iv_chat_lmsg);
        holder.rightVoiceIcon = (ImageView) view.findViewById(R.id.iv_chat_rmsg);
        holder.sendFailView = (TextView) view.findViewById(R.id.iv_chat_sendfail);
        holder.leftText = (TextView) view.findViewById(R.id.tv_chat_lmsg);
        holder.rightIcon = (ImageView) view.findViewById(R.id.iv_chat_ricon);
        holder.rightText = (TextView) view.findViewById(R.id.tv_chat_rmsg);
        holder.leftTimeView = (TextView) view.findViewById(R.id.tv_chat_ltmsg);
        holder.rightTimeView = (TextView) view.findViewById(R.id.tv_chat_rtmsg);
    }

    static void bindMessage(ChatViewHolder holder, ChatPrivateMessage message)
    {
        // The caption is formatted first; getImageUrl and getThumbUrl must not return null,
        // because both are dereferenced below.
        String text = ContentFormatter.format(holder.adapter.activity, message.getCaption());
        String imageUrl = message.getImageUrl();
        if (imageUrl.length() > 0)
        {
            // A non-empty image URL becomes an img tag placed before the text, so URL u and text t
            // give an img tag with src u followed by t, which the image getter below resolves.
            String imageTag = "<img src='" + imageUrl + "'/>";
            text = new StringBuilder(String.valueOf(imageTag)).append(text).toString();
        }
        String voiceUrl = message.getThumbUrl();
        // Kinds other than 1 and 2 change neither side's visibility or text, but they still get
        // the fail marker and the listeners below.
        switch (message.getKind())
        {
        case 1:
            holder.rightLayout.setVisibility(View.VISIBLE);
            holder.leftLayout.setVisibility(View.GONE);
            holder.rightText.setText(Html.fromHtml(DeviceUtils.toHtml(text),
                    ContentFormatter.getImageGetter(holder.adapter.activity, holder.adapter), null));
            if (voiceUrl.startsWith("http://"))
            {
                holder.rightVoiceLayout.setVisibility(View.VISIBLE);
                // Stops an animation still running on this icon before the still frame replaces
                // it.
                try
                {
                    ((AnimationDrawable) holder.rightVoiceIcon.getBackground()).stop();
                } catch (Exception e)
                {
                    // the background is not always an animation
                }
                holder.rightVoiceIcon.setBackgroundResource(R.drawable.chat_ptt_action_r_3);
                // Fills the time label in the background once the clip's length is known.
                VoiceManager.showDuration(holder.adapter.activity, holder.rightTimeView, voiceUrl);
                break;
            }
            holder.rightVoiceLayout.setVisibility(View.GONE);
            break;
        case 2:
            holder.rightLayout.setVisibility(View.GONE);
            holder.leftLayout.setVisibility(View.VISIBLE);
            holder.leftText.setText(Html.fromHtml(DeviceUtils.toHtml(text),
                    ContentFormatter.getImageGetter(holder.adapter.activity, holder.adapter), null));
            if (voiceUrl.startsWith("http://"))
            {
                holder.leftVoiceLayout.setVisibility(View.VISIBLE);
                try
                {
                    ((AnimationDrawable) holder.leftVoiceIcon.getBackground()).stop();
                } catch (Exception e)
                {
                    // the background is not always an animation
                }
                holder.leftVoiceIcon.setBackgroundResource(R.drawable.chat_ptt_action_l_3);
                VoiceManager.showDuration(holder.adapter.activity, holder.leftTimeView, voiceUrl);
                break;
            }
            holder.leftVoiceLayout.setVisibility(View.GONE);
            break;
        default:
            break;
        }
        // Status 0 shows the send-failure marker; any other status hides it.
        holder.sendFailView.setVisibility(message.getStatus() == 0 ? View.VISIBLE : View.GONE);
        // The same listener instances serve both bubbles, because a kind 1 or kind 2 message makes
        // only one side visible.
        MessageLongClickListener longClickListener = new MessageLongClickListener(holder, message, (byte) 0);
        holder.leftMessageLayout.setOnLongClickListener(longClickListener);
        holder.rightMessageLayout.setOnLongClickListener(longClickListener);
        VoiceClickListener clickListener = new VoiceClickListener(holder, message, (byte) 0);
        holder.leftMessageLayout.setOnClickListener(clickListener);
        holder.rightMessageLayout.setOnClickListener(clickListener);
    }

}
