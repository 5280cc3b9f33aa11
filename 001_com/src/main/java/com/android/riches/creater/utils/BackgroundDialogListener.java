package com.android.riches.creater.utils;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * "Minimize" of the exit dialog: the app goes to the background and keeps running.
 */
final class BackgroundDialogListener implements DialogInterface.OnClickListener {
	final Activity activity;

	BackgroundDialogListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.moveTaskToBack(true);
	}
}
