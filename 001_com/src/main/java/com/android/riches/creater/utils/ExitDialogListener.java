package com.android.riches.creater.utils;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * "Quit" of the exit dialog: closes every page of the app.
 */
final class ExitDialogListener implements DialogInterface.OnClickListener {
	final Activity activity;

	ExitDialogListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		ActivityStack.finishAllActivities();
	}
}
