/*
 * Opens a second dialog that names the group and asks to confirm its deletion. Its positive button
 * hands the group to GroupDeleteListener, which starts the delete, and cancel does nothing. The
 * adapter is kept as owner so the later steps can reach its activity and handler.
 */
package com.android.riches.creater.chat.activities.friends;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.android.riches.creater.R;
import com.android.riches.creater.utils.DialogBuilders;

final class GroupDeleteConfirmListener implements DialogInterface.OnClickListener {
    final GroupListAdapter owner;
    private final GroupInfo group;

    GroupDeleteConfirmListener(GroupListAdapter owner,GroupInfo group) {
        this.owner=owner;
        this.group=group;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface,int which) {
        AlertDialog.Builder newDialogBuilder=DialogBuilders.newDialogBuilder(this.owner.activity);
        newDialogBuilder.setMessage(this.owner.activity.getString(R.string.istodelgroup,new Object[] {this.group.getGroupName()}));
        newDialogBuilder.setPositiveButton(R.string.sure,new GroupDeleteListener(this,this.group)).setNegativeButton(R.string.cancel,null).create().show();
    }
}
