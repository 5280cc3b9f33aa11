/*
 * Reloads the daily page by showing the loading dialog, then fetching baseUrl + "/" + the "xinzuo"
 * intent extra + "/day/".
 */
package com.android.riches.creater.games.constellation;

import android.view.View;

final class DayClickListener implements View.OnClickListener {
	final OneConsActivity activity;

	DayClickListener(OneConsActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.loader.showLoading();
		// Type 1 sends the result to OneConsHandler's daily case.
		activity.loadHoroscope(
				(new StringBuilder(String.valueOf(activity.baseUrl)))
						.append("/")
						.append(activity.getIntent().getStringExtra("xinzuo"))
						.append("/day/").toString(), 1);
	}
}
