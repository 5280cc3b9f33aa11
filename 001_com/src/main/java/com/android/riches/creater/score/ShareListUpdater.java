/*
 * UI-thread step that runs after LoadShareListRunnable's fetch. If the result has entries, it
 * stores them in HomeActivity.cachedList and builds the rows. If the result is empty, it shows a
 * no-data toast and closes the screen.
 */
package com.android.riches.creater.score;

import android.widget.Toast;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.utils.ProgressDialogUtils;
import com.android.riches.creater.utils.ToastUtil;

import java.util.ArrayList;

final class ShareListUpdater implements Runnable {
    final LoadShareListRunnable runner;
    private final ArrayList items;

    ShareListUpdater(LoadShareListRunnable loadRunnable, ArrayList classes) {
        runner = loadRunnable;
        items = classes;
    }

    @Override
    public final void run() {
        // only act if the loading dialog was not dismissed in the meantime
        if (ProgressDialogUtils.isDialogShowing()) {
            ProgressDialogUtils.dismissDialog();
            if (items.size() > 0) {
                // Stored statically, so a later opening of the share screen finds entries and
                // skips the fetch.
                HomeActivity.cachedList = items;
                runner.activity.loadShareItems();
            } else {
                ToastUtil.show(runner.activity, R.string.nodatafound, Toast.LENGTH_LONG);
                runner.activity.finish();
            }
        }
    }
}
