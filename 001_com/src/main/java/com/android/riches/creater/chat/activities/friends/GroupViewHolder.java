/*
 * Caches the icon and name views of one group row, so a recycled row can be refilled without new
 * lookups. bindViews fills them from an inflated row, and the byte constructor argument is
 * ignored.
 */
package com.android.riches.creater.chat.activities.friends;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.riches.creater.R;

final class GroupViewHolder {
    ImageView icon;
    TextView nameView;
    final GroupListAdapter owner;

    private GroupViewHolder(GroupListAdapter owner) {
        this.owner=owner;
    }

    GroupViewHolder(GroupListAdapter owner, byte unused) {
        this(owner);
    }

    static void bindViews(GroupViewHolder holder, View view) {
        holder.icon=(ImageView) view.findViewById(R.id.iv_groups_group_span);
        holder.nameView=(TextView) view.findViewById(R.id.tv_groups_group_tname);
    }
}
