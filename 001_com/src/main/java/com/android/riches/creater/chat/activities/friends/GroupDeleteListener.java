/*
 * Second step of deleting a group: shows a loading indicator with a timeout, then runs
 * GroupDeleteTask on a new thread, so the socket send happens off the dialog's UI thread.
 */
package com.android.riches.creater.chat.activities.friends;

import android.content.DialogInterface;

import com.android.riches.creater.R;
import com.android.riches.creater.chat.idata.LoadingHelper;

final class GroupDeleteListener implements DialogInterface.OnClickListener {
    final GroupDeleteConfirmListener owner;
    private final GroupInfo group;

    GroupDeleteListener(GroupDeleteConfirmListener owner,GroupInfo group) {
        this.owner=owner;
        this.group=group;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface,int which) {
        LoadingHelper.showWithTimeout(this.owner.owner.activity,R.string.managing);
        new Thread(new GroupDeleteTask(this,this.group)).start();
    }
}
