/*
 * Handles clicks on rows of the group search list. getGroup reads the shown list, which may be
 * filtered, and the user is asked to confirm with the group's name before AddGroupConfirmListener
 * sends the join.
 */
package com.android.riches.creater.chat.activities.search;

import android.app.AlertDialog;
import android.view.View;

import com.android.riches.creater.R;
import com.android.riches.creater.utils.DialogBuilders;

final class AddGroupClickListener implements View.OnClickListener {

    final GroupViewHolder holder;

    private int position;

    public AddGroupClickListener(GroupViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position comes from bind time, so it matches the shown list as it was when the row
        // was last drawn.
        final ChatGroup group = holder.owner.getGroup(position);
        AlertDialog.Builder builder = DialogBuilders.newDialogBuilder(holder.owner.activity);
        builder.setMessage(holder.owner.activity.getString(R.string.istoaddgroup,group.getName()));
        builder.setPositiveButton(R.string.sure, new AddGroupConfirmListener(this, group)).setNegativeButton(R.string.cancel, null).create().show();
    }
}
