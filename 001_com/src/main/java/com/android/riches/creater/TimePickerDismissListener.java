package com.android.riches.creater;

import android.content.DialogInterface;

/**
 * Drops Home's time dialog when it closes, so the next showDialog(0, args) builds it again with
 * the time the caller passes.
 */
final class TimePickerDismissListener implements DialogInterface.OnDismissListener {

	final HomeActivity activity;

	TimePickerDismissListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		activity.removeDialog(0);
	}
}
