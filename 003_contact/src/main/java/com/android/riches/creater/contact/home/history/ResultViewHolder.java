/*
 * Caches one result row's four TextViews so ResultAdapter can refill a recycled row without
 * looking its views up again.
 */
package com.android.riches.creater.contact.home.history;

import android.widget.TextView;

final class ResultViewHolder {

	final ResultAdapter owner;
	TextView nameView;
	TextView typeView;
	TextView contentView;
	TextView timeView;

	private ResultViewHolder(ResultAdapter owner) {
		this.owner = owner;
	}

	ResultViewHolder(ResultAdapter owner, byte unused) {
		this(owner);
	}

}
