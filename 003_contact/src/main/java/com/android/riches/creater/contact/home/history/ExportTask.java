/*
 * Runs on the worker thread that ButtonClickListener starts. It loads the status-1 and status-0
 * "mms" histories and passes both lists to BackupResults.saveLogs. It then closes the progress
 * dialog and posts the returned code to the UI thread for the toast.
 */
package com.android.riches.creater.contact.home.history;

import com.android.riches.creater.contact.util.BackupResults;

final class ExportTask implements Runnable {

	final HistoryActivity activity;

	ExportTask(HistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// 数据库读取历史记录，调用后台类保存日志
		int result = BackupResults.saveLogs(
				activity.recordDatabase.getHistories(1, "mms"),
				activity.recordDatabase.getHistories(0, "mms"));
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		// UI线程通知保存结果
		activity.runOnUiThread(new ExportResultRunnable(this, result));
	}

}
