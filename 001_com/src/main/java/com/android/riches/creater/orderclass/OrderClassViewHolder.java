/*
 * Caches the child views of one recycled item_orderclass row, so OrderClassAdapter.getView calls
 * findViewById only when a row view is first inflated.
 */
package com.android.riches.creater.orderclass;

import android.widget.ImageView;
import android.widget.TextView;

final class OrderClassViewHolder {

	final OrderClassAdapter adapter;

	OrderClassViewHolder(OrderClassAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	ImageView icon;
	TextView title;
	TextView timeStart;
	TextView timeEnd;
	TextView priceOri;
	TextView priceNow;
	TextView info;
	TextView state;
	TextView myState;
	TextView orderButton;

}
