/*
 * Cancelling the dialog this listener is attached to ends the app. It calls
 * ActivityHolder.finishAll, kills this package's background processes through ActivityManager, and
 * exits the VM with status 0.
 */
package com.android.riches.creater.contact.home.contacts;

import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;

import com.android.riches.creater.contact.util.ActivityHolder;

final class ExitCancelListener implements DialogInterface.OnCancelListener {
	final ContactActivity activity;
	
	ExitCancelListener(ContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		ActivityHolder.finishAll();
		ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
		am.killBackgroundProcesses(activity.getPackageName());
		System.exit(0);
	}
}
