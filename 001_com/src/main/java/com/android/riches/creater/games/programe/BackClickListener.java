/*
 * Closes the record list screen when its back view is tapped, by finishing the owning
 * ProgrameRecordActivity.
 */
package com.android.riches.creater.games.programe;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
	final ProgrameRecordActivity activity;

	BackClickListener(ProgrameRecordActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.finish();
	}
}
