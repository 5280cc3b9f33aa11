/*
 * Runs on the controller's handler to apply the results of background class loads to the home
 * screen. Message 0 dismisses the progress dialog, 1 fills the list after a refresh, 2 and 3 toast
 * a read failure or an empty class, 4 fills the list and opens an item, and 5 picks a starting
 * position and reloads through loadClasses.
 */
package com.android.riches.creater.classes;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.utils.ProgressDialogUtils;
import com.android.riches.creater.utils.ToastUtil;

final class ClassHandler extends Handler {
    final ClassListController owner;

    ClassHandler(ClassListController owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            ProgressDialogUtils.dismissDialog();
            break;
        case 1:
            HomeActivity.navigator.hideEmptyView();
            this.owner.activity.classListAdapter.setItems(this.owner.items);
            this.owner.activity.classListView.startLayoutAnimation();
            // Dismisses the dialog 1200 ms after the list is filled.
            this.owner.handler.sendEmptyMessageDelayed(0, 1200L);
            break;
        case 2:
            ToastUtil.show(this.owner.activity, R.string.readfail, 1);

            // The empty view appears only when the class layout is on screen and no rows are left
            // from an earlier load.
            if (this.owner.activity.audioClassLayout.isShown() && this.owner.activity.classListAdapter.getCount() == 0) {
                HomeActivity.navigator.showEmptyView();
            }
            break;
        case 3:
            ToastUtil.show(this.owner.activity, R.string.nocls, 1);
            break;
        case 4:
            HomeActivity.navigator.hideEmptyView();
            this.owner.activity.classListAdapter.setItems(this.owner.items);
            // arg1 is the position to open and arg2 equals 1 when loadClasses was asked to
            // autoplay.
            this.owner.showClasses(msg.arg1,
                    msg.arg2 == 1);
            break;
        case 5:
            if (PreferenceStore.getUuid(this.owner.activity).length() > 0) {
                // resume at the last position that has a stored play record
                Context context = this.owner.activity;
                String prefsName = "current_" + HomeActivity.currentCategory.getClassId();
                String unameFile = PreferenceStore.getUnameFile(context);
                SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, 0);
                // Scans keys 50_<uname> down to 1_<uname>; the first key n with a stored value
                // gives position n-1, e.g. a record under 7 opens position 6; no record gives 0.
                int skip_count = 50;
                while (true) {
                    if (skip_count <= 0) {
                        skip_count = 0;
                        break;
                    }
                    if (sharedPreferences.getLong(String.valueOf(skip_count) + "_" + unameFile, -1L) != -1L) {
                        skip_count--;
                        break;
                    }
                    skip_count--;
                }
                ClassListController.loadClasses(this.owner, skip_count, false);
                break;
            }
            // Without a logged-in uid, loading starts at position 0.
            ClassListController.loadClasses(this.owner, 0, false);
            break;
        default:
            return;
        }
    }
}
