/*
 * Caches the four views of one group row and points back to the adapter that made it. This lets a
 * recycled row be rebound without new view lookups.
 */
package com.android.riches.creater.chat.activities.search;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.riches.creater.R;

final class GroupViewHolder {

	TextView nameView;
	TextView infoView;
	ImageView icon;
	Button addButton;

	final GroupsAdapter owner;

	GroupViewHolder(GroupsAdapter owner) {
		this.owner = owner;
	}
	
	/**
	 * Call this once on a freshly inflated item_searchgroups view, before any of the holder's view
	 * fields are read.
	 */
	static void bindViews(GroupViewHolder holder, View view) {
		holder.icon = (ImageView) view
				.findViewById(R.id.iv_group_icon);
		holder.addButton = (Button) view
				.findViewById(R.id.btn_group_add);
		holder.nameView = (TextView) view
				.findViewById(R.id.tv_group_name);
		holder.infoView = (TextView) view
				.findViewById(R.id.tv_group_info);
	}
}
