/*
 * Background job that sends a join-group request through SocketSender. The request is a JSON array
 * with dataType 1022, the user's id, the stored name and the group id.
 */
package com.android.riches.creater.chat.activities.search;

import android.content.Context;

import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.chat.activities.AccountHelper;
import com.android.riches.creater.chat.core.SocketSender;

final class SendJoinGroupRunnable implements Runnable {
    private final ChatGroup group;

    final AddGroupConfirmListener owner;

    SendJoinGroupRunnable(AddGroupConfirmListener owner, ChatGroup group) {
        this.owner=owner;
        this.group=group;
    }

    @Override
    public void run() {
        // Example: uid 7, name Ann and group 3 give "
        // [{"dataType":"1022","uid":"7","uname":"Ann","groupId":"3"}]", with the leading space
        // included.
        String msgToSend = " [{\"dataType\":\"1022\",\"uid\":" + "\"" + AccountHelper.getUserId((Context) owner.owner.holder.owner.activity) + "\"" + ",\"uname\":" + "\"" + PreferenceStore.getUnameFile(owner.owner.holder.owner.activity) + "\"" + ",\"groupId\":" + "\"" + group.getId() + "\"" + "}]";
        SocketSender.send(msgToSend);
    }
}
