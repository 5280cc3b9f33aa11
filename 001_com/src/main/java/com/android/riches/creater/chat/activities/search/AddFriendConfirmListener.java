/*
 * Runs when the add-friend dialog is confirmed. It logs the target uid and sends an add-friend
 * request with four values: the id from AccountHelper.getUserId, the name stored in
 * PreferenceStore, the target uid, and a localized request text. It then shows a short "request
 * sent" toast.
 */
package com.android.riches.creater.chat.activities.search;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.android.riches.creater.R;
import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.chat.activities.AccountHelper;
import com.android.riches.creater.chat.core.MessageSender;
import com.android.riches.creater.chat.core.OnlineUser;
import com.android.riches.creater.utils.LogUtils;

final class AddFriendConfirmListener implements DialogInterface.OnClickListener {

    private final OnlineUser user;
    final AddFriendClickListener owner;
    AddFriendConfirmListener(AddFriendClickListener owner, OnlineUser user){
        this.owner=owner;
        this.user=user;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final String toId=user.getUid();
        LogUtils.logObject("add friends:" + toId);
        // Each value comes from the activity reached through owner.holder.owner.activity. The
        // request text embeds the sender's own stored name, not the target's.
        MessageSender.sendAddFriend(
                AccountHelper.getUserId((Context) owner.holder.owner.activity),
                PreferenceStore.getUnameFile(owner.holder.owner.activity),
                toId,
                owner.holder.owner.activity.getString(R.string.addfriend,PreferenceStore.getUnameFile(owner.holder.owner.activity)));
        // The toast shows as soon as sendAddFriend returns, and nothing here checks for a reply.
        Toast.makeText(owner.holder.owner.activity, R.string.reqsend, Toast.LENGTH_SHORT).show();
    }
}
