package com.android.riches.creater.chat.activities.friends;

import android.view.View;

import com.android.riches.creater.chat.activities.chatwin.ChatLauncher;

/**
 * A tap on a friend opens the chat with him; a tap on a contact offers to add him as a friend.
 */
final class FriendClickListener implements View.OnClickListener {
    final FriendListAdapter owner;
    private final boolean isContact;
    private final Friend friend;

    FriendClickListener(FriendListAdapter owner,boolean isContact,Friend friend) {
        this.owner=owner;
        this.isContact=isContact;
        this.friend=friend;
    }

    @Override
    public final void onClick(View v) {
        if (this.isContact) {
            FriendListAdapter.showAddFriendDialog(this.owner,this.friend);
        }else {
            ChatLauncher.startChatWithUser(this.owner.activity,this.friend.getId(),this.friend.getName(),null);
        }
    }
}
