/*
 * UI-thread end of a list load. It dismisses the loading dialog and gives the list to the adapter.
 * For an empty list it also shows a non-cancelable dialog offering retry or quit, but only while
 * the grid is visible.
 */
package com.android.riches.creater.games.prize;

import android.app.AlertDialog;

import com.android.riches.creater.R;
import com.android.riches.creater.utils.DialogBuilders;
import com.android.riches.creater.utils.ProgressDialogUtils;

import java.util.ArrayList;

final class ShowPrizeListRunnable implements Runnable {
    final LoadPrizeListTask loadTask;
    private final ArrayList      items;

    ShowPrizeListRunnable(LoadPrizeListTask loadTask, ArrayList items) {
        this.loadTask = loadTask;
        this.items = items;
    }

    @Override
    public final void run() {
        ProgressDialogUtils.dismissDialog();
        // setItems runs even for an empty list, which clears any prizes shown earlier.
        loadTask.activity.adapter.setItems(items);
        if (items.size() == 0) {
            PrizeActivity activity = loadTask.activity;
            if (activity.prizeList != null && activity.prizeList.isShown()) {
                AlertDialog.Builder dialog = DialogBuilders
                        .newDialogBuilder(activity);
                dialog.setMessage(R.string.noprizenow);
                // The dialog cannot be cancelled, so the user must either retry or quit instead of
                // staying on an empty grid.
                dialog.setPositiveButton(R.string.retry,
                        new RetryListener(activity))
                        .setNegativeButton(R.string.quit,
                                new ExitDialogListener(activity))
                        .setCancelable(false).create().show();
            }
        }
    }
}
