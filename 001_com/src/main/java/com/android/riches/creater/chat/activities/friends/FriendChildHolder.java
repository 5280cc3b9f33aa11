package com.android.riches.creater.chat.activities.friends;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.riches.creater.R;

/**
 * Caches the views of one friend row of FriendListAdapter.
 */
final class FriendChildHolder {
    ImageView icon;
    TextView nameView;
    TextView remarkView;
    TextView statusView;
    CheckBox checkBox;
    final FriendListAdapter owner;

    private FriendChildHolder(FriendListAdapter owner) {
        this.owner=owner;
    }

    FriendChildHolder(FriendListAdapter owner, byte unused) {
        this(owner);
    }

    static void bindViews(FriendChildHolder holder, View view) {
        holder.icon=(ImageView) view.findViewById(R.id.iv_friends_child_icon);
        holder.nameView=(TextView) view.findViewById(R.id.tv_friends_child_uname);
        holder.remarkView=(TextView) view.findViewById(R.id.tv_friends_child_remark);
        holder.statusView=(TextView) view.findViewById(R.id.tv_friends_child_status);
        holder.checkBox=(CheckBox) view.findViewById(R.id.cb_friends_child);
    }
}
