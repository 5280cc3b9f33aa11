package com.android.riches.creater.chat.activities.friends;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.riches.creater.R;

/**
 * Caches the arrow and name views of one friend group header of FriendListAdapter.
 */
final class FriendGroupHolder {
    ImageView arrowView;
    TextView nameView;
    final FriendListAdapter owner;

    private FriendGroupHolder(FriendListAdapter owner) {
        this.owner=owner;
    }

    FriendGroupHolder(FriendListAdapter owner, byte unused) {
        this(owner);
    }

    static void bindViews(FriendGroupHolder holder, View view) {
        holder.arrowView=(ImageView) view.findViewById(R.id.iv_friends_group_arrow);
        holder.nameView=(TextView) view.findViewById(R.id.tv_friends_group_name);
    }
}
