package com.android.riches.creater.chat.activities.friends;

import android.content.Context;
import android.content.DialogInterface;

import com.android.riches.creater.chat.activities.AccountHelper;
import com.android.riches.creater.chat.core.MessageSender;

/**
 * Removes a friend; the server answers with the friend groups again.
 */
final class DeleteFriendListener implements DialogInterface.OnClickListener {
    final FriendListAdapter owner;
    private final Friend friend;

    DeleteFriendListener(FriendListAdapter owner,Friend friend) {
        this.owner=owner;
        this.friend=friend;
    }

    @Override
    public final void onClick(DialogInterface dialog,int which) {
        MessageSender.deleteFriend(AccountHelper.getUserId((Context) this.owner.activity),this.friend.getId());
    }
}
