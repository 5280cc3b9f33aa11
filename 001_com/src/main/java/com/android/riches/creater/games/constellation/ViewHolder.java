/*
 * Holds one forecast row's widgets; WeeklyListAdapter fills the four view fields and stores the
 * holder as the row's tag.
 */
package com.android.riches.creater.games.constellation;

import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

final class ViewHolder {
	TextView luckyView;
	TextView contentView;
	RatingBar ratingBar;
	LinearLayout layout;
	final WeeklyListAdapter adapter;

	ViewHolder(WeeklyListAdapter adapter) {
		this.adapter = adapter;
	}

}
