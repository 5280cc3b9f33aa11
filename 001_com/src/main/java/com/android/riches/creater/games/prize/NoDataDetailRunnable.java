/*
 * Runs on the UI thread after a failed detail load and shows a no-data toast. It acts only while
 * the loading dialog is still up and the grid is visible, so a load the user has already left ends
 * silently.
 */
package com.android.riches.creater.games.prize;

import android.widget.Toast;

import com.android.riches.creater.R;
import com.android.riches.creater.utils.ProgressDialogUtils;
import com.android.riches.creater.utils.ToastUtil;

final class NoDataDetailRunnable implements Runnable {
    final LoadPrizeDetailTask loadTask;

    NoDataDetailRunnable(LoadPrizeDetailTask task) {
        super();
        this.loadTask = task;
    }

    @Override
    public final void run() {
        if (ProgressDialogUtils.isDialogShowing()
                && loadTask.activity.prizeList.isShown()) {
            ProgressDialogUtils.dismissDialog();
            ToastUtil.show(loadTask.activity, R.string.nodatafound, Toast.LENGTH_LONG);
        }
    }
}
