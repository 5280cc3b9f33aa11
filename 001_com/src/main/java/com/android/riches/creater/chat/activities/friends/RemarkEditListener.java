package com.android.riches.creater.chat.activities.friends;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.android.riches.creater.chat.activities.AccountHelper;
import com.android.riches.creater.chat.core.MessageSender;

/**
 * Saves the remark typed for a friend; the server answers with the friend groups again.
 */
final class RemarkEditListener implements DialogInterface.OnClickListener {
    final FriendListAdapter owner;
    private final EditText remarkInput;
    private final String groupId;
    private final Friend friend;

    RemarkEditListener(FriendListAdapter owner,EditText remarkInput,String groupId,Friend friend) {
        this.owner=owner;
        this.remarkInput=remarkInput;
        this.groupId=groupId;
        this.friend=friend;
    }

    @Override
    public final void onClick(DialogInterface dialog,int which) {
        MessageSender.sendRemark(AccountHelper.getUserId((Context) this.owner.activity),this.friend.getId(),
                this.remarkInput.getText().toString().trim());
    }
}
