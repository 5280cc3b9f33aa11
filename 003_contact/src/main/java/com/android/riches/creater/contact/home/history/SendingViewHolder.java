/*
 * Caches one sending row's name, content and time TextViews so SendingAdapter can refill recycled
 * rows.
 */
package com.android.riches.creater.contact.home.history;

import android.widget.TextView;

final class SendingViewHolder {

	final SendingAdapter owner;
	TextView nameView;
	TextView contentView;
	TextView timeView;

	private SendingViewHolder(SendingAdapter owner) {
		this.owner = owner;
	}

	SendingViewHolder(SendingAdapter owner, byte unused) {
		this(owner);
	}

}
