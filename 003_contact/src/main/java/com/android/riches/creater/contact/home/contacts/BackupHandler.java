/*
 * Turns numeric messages from background work into UI actions on the owning ContactActivity. It
 * runs on the thread of the looper the handler is bound to. The actions are cancelling the
 * progress helper, refreshing the list, or showing a result toast.
 */
package com.android.riches.creater.contact.home.contacts;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.riches.creater.contact.R;

final class BackupHandler extends Handler {
	final ContactActivity activity;

	BackupHandler(ContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// what selects the action, and for 1 and 2 arg1 picks the toast: what=1 with arg1=2 shows
		// R.string.nosd, and what=2 with any arg1 other than 1 or 2 shows nothing.
		switch (msg.what) {
		case -1:
			activity.progressHelper.cancel();
			break;
		case 0:
			activity.refreshList();
			break;
		case 1:
			switch (msg.arg1) {
			case 1:
				Toast.makeText(activity, R.string.backsuc, Toast.LENGTH_LONG).show();
				break;
			case 2:
				Toast.makeText(activity, R.string.nosd, Toast.LENGTH_LONG).show();
				break;
			default:
				Toast.makeText(activity, R.string.backfail, Toast.LENGTH_LONG).show();
				break;
			}
			break;
		case 2:
			switch (msg.arg1) {
			case 1:
				Toast.makeText(activity, R.string.backsuc2, Toast.LENGTH_LONG).show();
				break;
			case 2:
				Toast.makeText(activity, R.string.backfail, Toast.LENGTH_LONG).show();
				break;
			}
		}
	}
}
