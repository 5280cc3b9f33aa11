/*
 * Runs when the join-group dialog is confirmed.
 */
package com.android.riches.creater.chat.activities.search;

import android.content.DialogInterface;
import android.widget.Toast;

import com.android.riches.creater.R;

final class AddGroupConfirmListener implements DialogInterface.OnClickListener {

    private final ChatGroup group;
    final AddGroupClickListener owner;
    AddGroupConfirmListener(AddGroupClickListener owner, ChatGroup group){
        this.owner=owner;
        this.group=group;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The join message is built and sent on a new thread, so the send stays off the UI thread.
        // The toast appears at once, before the send finishes.
        new Thread(new SendJoinGroupRunnable(this,group)).start();
        Toast.makeText(owner.holder.owner.activity,R.string.reqsend,Toast.LENGTH_SHORT).show();;
    }
}
