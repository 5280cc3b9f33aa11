/*
 * Handles confirm on the group edit dialog. It reads the new name and description and, when the
 * name is usable, shows a loading indicator and starts GroupUpdateTask on a new thread.
 */
package com.android.riches.creater.chat.activities.friends;

import android.content.DialogInterface;
import android.widget.EditText;

import com.android.riches.creater.R;
import com.android.riches.creater.chat.idata.LoadingHelper;

final class GroupEditConfirmListener implements DialogInterface.OnClickListener {
    final GroupListAdapter owner;
    private final EditText nameInput;
    private final EditText infoInput;
    private final GroupInfo group;

    GroupEditConfirmListener(GroupListAdapter owner,EditText nameInput,EditText infoInput,GroupInfo group) {
        this.owner=owner;
        this.nameInput=nameInput;
        this.infoInput=infoInput;
        this.group=group;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface,int which) {
        String name=this.nameInput.getText().toString().trim();
        String info=this.infoInput.getText().toString().trim();
        // Both texts are trimmed first, so a blank or spaces-only name sends nothing and the
        // dialog simply closes. The description may be empty.
        if (name.length()>0) {
            LoadingHelper.showWithTimeout(this.owner.activity,R.string.managing);
            new Thread(new GroupUpdateTask(this,this.group,name,info)).start();
        }
    }
}
