/*
 * UI-thread follow-up to a successful delete: it closes the progress dialog, shows a deleted toast
 * and then calls the activity's loadRecords.
 */
package com.android.riches.creater.games.programe;

import android.widget.Toast;

import com.android.riches.creater.R;
import com.android.riches.creater.utils.ProgressDialogUtils;
import com.android.riches.creater.utils.ToastUtil;

final class DeleteSuccessTask implements Runnable {
	final DeleteProgrameTask parent;

	DeleteSuccessTask(final DeleteProgrameTask deleteProgrameTask) {
		parent = deleteProgrameTask;
	}

	@Override
	public final void run() {
		ProgressDialogUtils.dismissDialog();
		ToastUtil.show(parent.parent.activity, R.string.goodsdeleted, Toast.LENGTH_LONG);
		parent.parent.activity.loadRecords();
	}
}
