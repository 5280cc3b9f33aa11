/*
 * Handler that turns status messages into feedback for a BackWayDialog. A message with what -1
 * hides the contact helper's progress, what 1 and what 2 choose a toast by arg1, and any other
 * what is ignored.
 */
package com.android.riches.creater.contact.home;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.riches.creater.contact.R;

final class BackupMessageHandler extends Handler {
	final BackWayDialog backWayDialog;

	BackupMessageHandler(BackWayDialog dialog) {
		super();
		backWayDialog = dialog;
	}

	public final void handleMessage(Message message) {
		switch (message.what) {
		default:
			return;
		case -1:
			backWayDialog.contactHelper.dismissProgress();
			return;
		// For what 1, arg1 1 shows backsuc, arg1 2 shows nosd, and any other value shows backfail.
		case 1:
			switch (message.arg1) {
			default:
				Toast.makeText(backWayDialog.activity, R.string.backfail, Toast.LENGTH_LONG)
						.show();
				return;
			case 1:
				Toast.makeText(backWayDialog.activity, R.string.backsuc, Toast.LENGTH_LONG)
						.show();
				return;
			case 2:
				Toast.makeText(backWayDialog.activity, R.string.nosd, Toast.LENGTH_LONG).show();
			}
			return;
		// For what 2, arg1 1 shows backsuc2 and arg1 2 shows backfail; any other arg1 shows
		// nothing.
		case 2:
			switch (message.arg1) {
			default:
				return;
			case 1:
				Toast.makeText(backWayDialog.activity, R.string.backsuc2, Toast.LENGTH_LONG)
						.show();
				return;
			case 2:
				Toast.makeText(backWayDialog.activity, R.string.backfail, Toast.LENGTH_LONG)
						.show();
			}
		}
	}
}
