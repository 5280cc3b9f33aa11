/*
 * Reloads the yearly page by showing the loading dialog, then fetching baseUrl + "/" + the
 * "xinzuo" intent extra + "/year/".
 */
package com.android.riches.creater.games.constellation;

import android.view.View;

final class YearClickListener implements View.OnClickListener {
	final OneConsActivity activity;

	YearClickListener(OneConsActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.loader.showLoading();
		// Type 4 sends the result to OneConsHandler's yearly case.
		activity.loadHoroscope(
				(new StringBuilder(String.valueOf(activity.baseUrl)))
						.append("/")
						.append(activity.getIntent().getStringExtra("xinzuo"))
						.append("/year/").toString(), 4);
	}
}
