/*
 * Caches the four views of one prize record row. It is stored as the row's tag, so getView does
 * not repeat its findViewById calls.
 */
package com.android.riches.creater.games.wishtree;

import android.widget.ImageView;
import android.widget.TextView;

final class RecordViewHolder {
	final PrizeRecordAdapter adapter;
	ImageView userIcon;
	TextView userName;
	TextView nickName;
	TextView prizeName;

	RecordViewHolder(PrizeRecordAdapter adapter) {
		this.adapter = adapter;
	}

}
