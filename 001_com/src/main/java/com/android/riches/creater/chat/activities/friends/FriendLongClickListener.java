package com.android.riches.creater.chat.activities.friends;

import android.view.View;

/**
 * A long press on a friend opens the remark and delete dialog; contacts have none.
 */
final class FriendLongClickListener implements View.OnLongClickListener {
    final FriendListAdapter owner;
    private final boolean isContact;
    private final Friend friend;
    private final int groupPosition;

    FriendLongClickListener(FriendListAdapter owner,boolean isContact,Friend friend,int groupPosition) {
        this.owner=owner;
        this.isContact=isContact;
        this.friend=friend;
        this.groupPosition=groupPosition;
    }

    @Override
    public final boolean onLongClick(View v) {
        if (this.isContact) {
            return false;
        }
        FriendListAdapter.showRemarkDialog(this.owner,this.friend,this.owner.getGroupItem(this.groupPosition).getId());
        return true;
    }
}
