/*
 * Sends the edit-group request from a worker thread and reports back to the adapter, reached
 * through GroupEditConfirmListener.
 */
package com.android.riches.creater.chat.activities.friends;

import android.content.Context;

import com.android.riches.creater.chat.core.SocketSender;
import com.android.riches.creater.chat.activities.AccountHelper;
import com.android.riches.creater.chat.idata.LoadingHelper;

import org.json.JSONObject;

final class GroupUpdateTask implements Runnable {
    final GroupEditConfirmListener owner;
    private final GroupInfo group;
    private final String groupName;
    private final String groupInfo;

    GroupUpdateTask(GroupEditConfirmListener owner,GroupInfo group,String groupName,String groupInfo) {
        this.owner=owner;
        this.group=group;
        this.groupName=groupName;
        this.groupInfo=groupInfo;
    }

    @Override
    public final void run() {
        // user-entered texts are quoted as JSON strings
        if (SocketSender.send("[{\"dataType\":\"1019\",\"uid\":\"" + AccountHelper.getUserId((Context) this.owner.owner.activity) + "\",\"groupId\":\"" + this.group.getGroupId() + "\"," + "\"groupName\":" + JSONObject.quote(this.groupName) + ",\"groupInfo\":" + JSONObject.quote(this.groupInfo) + "}]")) {
            this.owner.owner.handler.sendEmptyMessage(1);
        } else {
            LoadingHelper.dismiss(this.owner.owner.activity);
        }
    }
}
