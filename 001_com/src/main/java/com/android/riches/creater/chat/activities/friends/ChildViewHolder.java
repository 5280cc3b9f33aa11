/*
 * Holds the icon, name, info text and check box of one group member row, so a recycled row can be
 * refilled without looking its views up again. bindViews fills the four fields from an inflated
 * row, and the byte constructor argument is ignored.
 */
package com.android.riches.creater.chat.activities.friends;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.riches.creater.R;

final class ChildViewHolder {
    ImageView icon;
    TextView nameView;
    TextView infoView;
    CheckBox checkBox;
    final GroupListAdapter owner;

    private ChildViewHolder(GroupListAdapter owner) {
        this.owner=owner;
    }

    ChildViewHolder(GroupListAdapter owner, byte unused) {
        this(owner);
    }

    static void bindViews(ChildViewHolder holder, View view) {
        holder.icon=(ImageView) view.findViewById(R.id.iv_grouper_icon);
        holder.nameView=(TextView) view.findViewById(R.id.tv_grouper_uname);
        holder.infoView=(TextView) view.findViewById(R.id.tv_grouper_info);
        holder.checkBox=(CheckBox) view.findViewById(R.id.cb_group_child);
    }
}
