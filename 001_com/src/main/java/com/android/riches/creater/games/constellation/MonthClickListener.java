/*
 * Reloads the monthly page by showing the loading dialog, then fetching baseUrl + "/" + the
 * "xinzuo" intent extra + "/monthly/".
 */
package com.android.riches.creater.games.constellation;

import android.view.View;

final class MonthClickListener implements View.OnClickListener {
	final OneConsActivity activity;

	MonthClickListener(OneConsActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.loader.showLoading();
		// Type 3 sends the result to OneConsHandler's monthly case.
		activity.loadHoroscope(
				(new StringBuilder(String.valueOf(activity.baseUrl)))
						.append("/")
						.append(activity.getIntent().getStringExtra("xinzuo"))
						.append("/monthly/").toString(), 3);
	}
}
