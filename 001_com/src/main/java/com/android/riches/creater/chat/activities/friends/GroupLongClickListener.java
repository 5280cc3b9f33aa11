package com.android.riches.creater.chat.activities.friends;

import android.view.View;

import com.android.riches.creater.chat.activities.chatwin.ChatLauncher;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A long press on a friend group opens one chat window that writes to all its members.
 */
final class GroupLongClickListener implements View.OnLongClickListener {
    final FriendListAdapter owner;
    private final FriendGroup group;

    GroupLongClickListener(FriendListAdapter owner,FriendGroup group) {
        this.owner=owner;
        this.group=group;
    }

    @Override
    public final boolean onLongClick(View v) {
        if (this.group.getId().startsWith("contact_")||this.group.getMembers().size()==0) {
            return false;
        }
        ArrayList uids=new ArrayList();
        ArrayList unames=new ArrayList();
        Iterator it=this.group.getMembers().iterator();
        while (it.hasNext()) {
            Friend friend=(Friend) it.next();
            uids.add(friend.getId());
            unames.add(friend.getName());
        }
        ChatLauncher.startChatWithUsers(this.owner.activity,uids,unames,null);
        return true;
    }
}
