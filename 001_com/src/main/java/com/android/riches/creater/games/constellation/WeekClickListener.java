/*
 * Reloads the weekly page by showing the loading dialog, then fetching baseUrl + "/" + the
 * "xinzuo" intent extra + "/weekly/".
 */
package com.android.riches.creater.games.constellation;

import android.view.View;

final class WeekClickListener implements View.OnClickListener {
	final OneConsActivity activity;

	WeekClickListener(OneConsActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.loader.showLoading();
		// Type 2 sends the result to OneConsHandler's weekly case.
		activity.loadHoroscope(
				(new StringBuilder(String.valueOf(activity.baseUrl)))
						.append("/")
						.append(activity.getIntent().getStringExtra("xinzuo"))
						.append("/weekly/").toString(), 2);
	}
}
