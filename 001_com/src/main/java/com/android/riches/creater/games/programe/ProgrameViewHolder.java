/*
 * Plain holder for the widgets of one record row, bound to its ProgrameRecordAdapter; it has no
 * behaviour of its own.
 */
package com.android.riches.creater.games.programe;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class ProgrameViewHolder {
	final ProgrameRecordAdapter parent;
	ImageView image;
	TextView title;
	TextView pubTime;
	TextView stats;
	Button shareButton;
	Button deleteButton;

	ProgrameViewHolder(final ProgrameRecordAdapter adapter) {
		parent = adapter;
	}
}
