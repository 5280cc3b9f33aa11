/*
 * Reloads the yearly love page by showing the loading dialog, then fetching baseUrl + "/" + the
 * "xinzuo" intent extra + "/year_love/".
 */
package com.android.riches.creater.games.constellation;

import android.view.View;

final class YearLoveClickListener implements View.OnClickListener {
	final OneConsActivity activity;

	YearLoveClickListener(OneConsActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.loader.showLoading();
		// Type 5 sends the result to OneConsHandler's love case, which fills adviceText, tipText
		// and noteText.
		activity.loadHoroscope(
				(new StringBuilder(String.valueOf(activity.baseUrl)))
						.append("/")
						.append(activity.getIntent().getStringExtra("xinzuo"))
						.append("/year_love/").toString(), 5);
	}
}
