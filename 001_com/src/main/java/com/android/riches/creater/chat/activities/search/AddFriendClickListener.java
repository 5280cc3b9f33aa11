/*
 * Handles clicks on rows of the online-users list. It takes the user at the stored position in the
 * adapter's shown items and opens a confirmation dialog that names that user. Confirming passes
 * control to AddFriendConfirmListener.
 */
package com.android.riches.creater.chat.activities.search;

import android.app.AlertDialog;
import android.view.View;

import com.android.riches.creater.R;
import com.android.riches.creater.chat.core.OnlineUser;
import com.android.riches.creater.utils.DialogBuilders;

final class AddFriendClickListener implements View.OnClickListener {

    final OnlinesViewHolder holder;

    private int position;

    public AddFriendClickListener(OnlinesViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position was fixed when the row was bound, and it indexes shownItems, the filtered
        // list, not the full list.
        final OnlineUser user = (OnlineUser) holder.owner.shownItems.get(position);
        AlertDialog.Builder builder = DialogBuilders.newDialogBuilder(holder.owner.activity);
        builder.setMessage(holder.owner.activity.getString(R.string.istoaddfriend, user.getUname()));
        builder.setPositiveButton(R.string.sure, new AddFriendConfirmListener(this,user)).setNegativeButton(R.string.cancel, null).create().show();
    }
}
