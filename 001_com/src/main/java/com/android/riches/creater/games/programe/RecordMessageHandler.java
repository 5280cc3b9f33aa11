/*
 * Runs on the thread the activity is created on and handles the background loaders' messages: 0
 * closes the progress dialog if one is showing, 1 reports that no records exist, and 2 passes the
 * loaded list to the adapter.
 */
package com.android.riches.creater.games.programe;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.riches.creater.R;
import com.android.riches.creater.utils.ProgressDialogUtils;
import com.android.riches.creater.utils.ToastUtil;

final class RecordMessageHandler extends Handler {
	final ProgrameRecordActivity activity;

	RecordMessageHandler(ProgrameRecordActivity activity) {
		super();
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0: // dismiss dialog
			if (ProgressDialogUtils.isDialogShowing()) {
				ProgressDialogUtils.dismissDialog();
			}
			break;
		case 1: // no records
			ToastUtil.showToast(activity, R.string.noprodata, Toast.LENGTH_LONG);
			break;
		case 2: // done.
			// A null list leaves the adapter's rows as they were.
			if (activity.records != null) {
				activity.adapter.setRecords(activity.records);
			}
			break;
		}
	}
}
