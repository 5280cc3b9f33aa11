/*
 * Backs the chat list view with a list of ChatPrivateMessage rows. Rows arrive one by one through
 * addMessage or all at once through setMessages, and both paths notify the view and scroll to the
 * newest row. getView reuses row views through a ChatViewHolder kept as the view tag, binds the
 * message, then loads both avatar images.
 */
package com.android.riches.creater.chat.activities.chatwin;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.riches.creater.R;
import com.android.riches.creater.chat.db.ChatDatabase;
import com.android.riches.creater.idata.ApiUrls;
import com.android.riches.creater.player.audioPlayer.MPlayer;
import com.android.riches.creater.utils.DefaultImages;
import com.android.riches.creater.utils.ImageCache;

import java.util.ArrayList;

public final class ChatMessageAdapter extends BaseAdapter
{
    private Handler handler;
    private LayoutInflater inflater;
    MPlayer player;
    AnimationDrawable animation;
    ChatDatabase messageStore;
    ArrayList messages;
    ChatActivity activity;

    public ChatMessageAdapter(ChatActivity chatActivity)
    {
        handler = new RefreshHandler(this);
        activity = chatActivity;
        messageStore = new ChatDatabase(chatActivity);
        inflater = LayoutInflater.from(chatActivity);
        messages = new ArrayList();
        // The first RefreshHandler message is delivered 2000 ms after the adapter is built, not at
        // once.
        handler.sendEmptyMessageDelayed(0, 2000L);
    }

    public final void stopPlaying()
    {
        if (player != null)
            player.release();
    }

    public final void addMessage(ChatPrivateMessage message)
    {
        messages.add(message);
        notifyDataSetChanged();
        // The check keeps setSelection off an empty list. With 5 messages it selects position 4,
        // the last row.
        if (getCount() > 0)
            activity.chatList.setSelection(getCount() - 1);
    }

    public final void setMessages(ArrayList list)
    {
        // The caller's list object itself is kept, so later changes to it show here after the next
        // notifyDataSetChanged.
        messages = list;
        notifyDataSetChanged();
        if (getCount() > 0)
            activity.chatList.setSelection(getCount() - 1);
    }

    public final void refresh()
    {
        activity.loadMessages();
    }

    public final int getCount()
    {
        return messages.size();
    }

    public final Object getItem(int position)
    {
        return (ChatPrivateMessage)messages.get(position);
    }

    public final long getItemId(int position)
    {
        return (long)position;
    }

    public final View getView(int pos, View convertView, ViewGroup parent)
    {
        ChatViewHolder holder;
        // A null convertView means no recycled row is available, so one is inflated and its holder
        // is stored as the tag. Otherwise the holder from an earlier call is read back.
        if(convertView == null)
        {
            holder = new ChatViewHolder(this, (byte) 0);
            convertView = inflater.inflate(R.layout.item_chat_msg, null);
            ChatViewHolder.findViews(holder, convertView);
            convertView.setTag(holder);
        } else
        {
            holder = (ChatViewHolder)convertView.getTag();
        }
        ChatPrivateMessage msb = (ChatPrivateMessage)messages.get(pos);
        ChatViewHolder.bindMessage(holder, msb);

        // The left icon comes from the sender's resolved URL and the right icon from the
        // nickname's. Both are given the default chat icon.
        ImageCache.setBackgroundOptions(holder.leftIcon, ApiUrls.resolveUrl(msb.getSender()), DefaultImages.getDefaultChatIcon(), 
        		true, true);
        
        ImageCache.setBackgroundOptions(holder.rightIcon, ApiUrls.resolveUrl(msb.getNickname()), DefaultImages.getDefaultChatIcon(), 
        		true, true);
        
        return convertView;
    }
}
