/*
 * Runs on the UI thread after a failed card fetch: if the loading dialog is still up, it closes it
 * and shows the nocardread toast.
 */
package com.android.riches.creater.panels;

import android.widget.Toast;

import com.android.riches.creater.R;
import com.android.riches.creater.utils.ProgressDialogUtils;
import com.android.riches.creater.utils.ToastUtil;

final class CardReadFailTask implements Runnable {

    final CardFetchTask task;

    CardReadFailTask(CardFetchTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        // If the loading dialog is already gone, the failure is dropped with no toast.
        if (ProgressDialogUtils.isDialogShowing()) {
            ProgressDialogUtils.dismissDialog();
            ToastUtil.showToast(task.panel.activity, R.string.nocardread,
                    Toast.LENGTH_LONG);
        }
    }
}
