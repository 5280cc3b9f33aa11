package com.android.riches.creater.chat.activities.friends;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.android.riches.creater.R;
import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.chat.activities.AccountHelper;
import com.android.riches.creater.chat.core.MessageSender;

/**
 * Sends the friend request for a contact once the user confirms.
 */
final class AddFriendListener implements DialogInterface.OnClickListener {
    final FriendListAdapter owner;
    private final Friend friend;

    AddFriendListener(FriendListAdapter owner,Friend friend) {
        this.owner=owner;
        this.friend=friend;
    }

    @Override
    public final void onClick(DialogInterface dialog,int which) {
        String myName=PreferenceStore.getUnameFile(this.owner.activity);
        MessageSender.sendAddFriend(AccountHelper.getUserId((Context) this.owner.activity),myName,this.friend.getId(),
                this.owner.activity.getString(R.string.addfriend,myName));
        Toast.makeText(this.owner.activity,R.string.reqsend,Toast.LENGTH_SHORT).show();
    }
}
