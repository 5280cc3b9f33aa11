/*
 * Shows the export result code as a long toast and is run on the UI thread. Code 1 reports success
 * with a fixed folder path, 2 shows the nosd text and 3 the savelogfail text; any other code shows
 * nothing.
 */
package com.android.riches.creater.contact.home.history;

import android.widget.Toast;

import com.android.riches.creater.contact.R;

final class ExportResultRunnable implements Runnable {

	final ExportTask task;
	private final int resultCode;

	ExportResultRunnable(ExportTask task, int resultCode) {
		this.task = task;
		this.resultCode = resultCode;
	}

	@Override
	public final void run() {
		switch (resultCode) {
		case 1:
			Toast.makeText(
					task.activity,
					task.activity.getString(R.string.savelogsuc,
							"SDCard/XiaCatContact/log"), Toast.LENGTH_LONG)
					.show();
			break;
		case 2:
			Toast.makeText(task.activity, R.string.nosd, Toast.LENGTH_LONG)
					.show();
			break;
		case 3:
			Toast.makeText(task.activity, R.string.savelogfail,
					Toast.LENGTH_LONG).show();
			break;
		}
	}

}
