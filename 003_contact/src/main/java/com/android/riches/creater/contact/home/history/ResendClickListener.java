/*
 * Deletes every stored history for the result list's current status mode, on the channel given by
 * ContactChooserActivity.mode (1 email, 0 mms), then reloads the list. For any other mode nothing
 * is deleted, but the reload still runs.
 */
package com.android.riches.creater.contact.home.history;

import android.content.DialogInterface;

import com.android.riches.creater.contact.ContactChooserActivity;

final class ResendClickListener implements DialogInterface.OnClickListener {

	final HistoryActivity activity;

	ResendClickListener(HistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (ContactChooserActivity.mode) {
		case 1:
			activity.recordDatabase.deleteHistories(activity.resultAdapter.getMode(), "email");
			break;
		case 0:
			activity.recordDatabase.deleteHistories(activity.resultAdapter.getMode(), "mms");
			break;
		}
		activity.resultAdapter.refresh();
	}

}
