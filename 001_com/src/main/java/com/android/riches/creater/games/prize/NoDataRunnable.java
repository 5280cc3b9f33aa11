/*
 * UI-thread result of a share-info fetch that produced no boxId. If the loading dialog is still
 * showing and the share button is visible, it dismisses the dialog and shows a no-data toast.
 */
package com.android.riches.creater.games.prize;

import com.android.riches.creater.R;
import com.android.riches.creater.utils.ProgressDialogUtils;
import com.android.riches.creater.utils.ToastUtil;

final class NoDataRunnable implements Runnable {
	final FetchShareInfoTask fetchTask;

	NoDataRunnable(FetchShareInfoTask fetchTask) {
		super();
		this.fetchTask = fetchTask;
	}

	@Override
	public final void run() {
		if (ProgressDialogUtils.isDialogShowing()
				&& fetchTask.shareListener.activity.shareLayout.isShown()) {
			ProgressDialogUtils.dismissDialog();
			// The duration 1 is the value of Toast.LENGTH_LONG.
			ToastUtil.show(fetchTask.shareListener.activity,
					R.string.nodatafound, 1);
		}
	}
}
