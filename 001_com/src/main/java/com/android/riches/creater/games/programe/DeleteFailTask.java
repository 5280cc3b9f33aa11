/*
 * Runs on the UI thread after a failed delete request: it closes the progress dialog and shows a
 * failure toast on the adapter's activity, reached through the task and then the adapter.
 */
package com.android.riches.creater.games.programe;

import android.widget.Toast;

import com.android.riches.creater.R;
import com.android.riches.creater.utils.ProgressDialogUtils;
import com.android.riches.creater.utils.ToastUtil;

final class DeleteFailTask implements Runnable {
	final DeleteProgrameTask parent;

	DeleteFailTask(final DeleteProgrameTask deleteProgrameTask) {
		parent = deleteProgrameTask;
	}

	@Override
	public final void run() {
		ProgressDialogUtils.dismissDialog();
		ToastUtil.show(parent.parent.activity, R.string.failtodel, Toast.LENGTH_LONG);
	}
}
