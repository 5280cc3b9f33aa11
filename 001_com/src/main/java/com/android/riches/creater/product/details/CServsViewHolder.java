/*
 * Holds the avatar, title and status views of one customer-service row, so that CServsAdapter can
 * rebind them without lookups.
 */
package com.android.riches.creater.product.details;

import android.widget.ImageView;
import android.widget.TextView;

final class CServsViewHolder {
	final CServsAdapter adapter;
	ImageView icon;
	TextView title;
	TextView onlineText;
	
	CServsViewHolder(CServsAdapter adapter) {
		this.adapter = adapter;
	}
}
