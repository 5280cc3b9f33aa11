/*
 * Sends the delete-group request from a worker thread and reports the result to the adapter,
 * reached through the owner chain.
 */
package com.android.riches.creater.chat.activities.friends;

import android.content.Context;

import com.android.riches.creater.chat.core.SocketSender;
import com.android.riches.creater.chat.activities.AccountHelper;
import com.android.riches.creater.chat.idata.LoadingHelper;

final class GroupDeleteTask implements Runnable {
    final GroupDeleteListener owner;
    private final GroupInfo group;

    GroupDeleteTask(GroupDeleteListener owner,GroupInfo group) {
        this.owner=owner;
        this.group=group;
    }

    @Override
    public final void run() {
        // Sends a one-element JSON array with dataType "1018", the current user's id and the group
        // id. On success message 1 goes to the adapter's handler; on failure this task dismisses
        // the loading indicator.
        if (SocketSender.send("[{\"dataType\":\"1018\",\"uid\":\"" + AccountHelper.getUserId((Context) this.owner.owner.owner.activity) + "\",\"groupId\":\"" + this.group.getGroupId() + "\"}]")) {
            this.owner.owner.owner.handler.sendEmptyMessage(1);
        } else {
            LoadingHelper.dismiss(this.owner.owner.owner.activity);
        }
    }
}
