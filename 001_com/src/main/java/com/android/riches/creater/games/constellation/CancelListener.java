/*
 * Hides the activity's scrollView and shows its gridView when the dialog is cancelled, the same
 * swap ModeClickListener makes for btn_seeothers.
 */
package com.android.riches.creater.games.constellation;

import android.content.DialogInterface;
import android.view.View;

final class CancelListener implements DialogInterface.OnCancelListener {
	final ConstellationActivity activity;

	CancelListener(ConstellationActivity activity) {
		this.activity = activity;
	}

	public final void onCancel(DialogInterface dialoginterface) {
		activity.scrollView.setVisibility(View.GONE);
		activity.gridView.setVisibility(View.VISIBLE);
	}
}
