/*
 * Handles the negative button of the update dialog: for a forced update it resets the home state
 * and closes HomeActivity, otherwise the dialog just dismisses.
 */
package com.android.riches.creater.setup;

import android.content.DialogInterface;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.utils.DeviceUtils;

final class UpdateCancelListener implements DialogInterface.OnClickListener {
    final UpdateChecker owner;
    private final boolean force;

    UpdateCancelListener(UpdateChecker owner, boolean force) {
        this.owner = owner;
        this.force = force;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (force) {
            HomeActivity activity = owner.activity;
            DeviceUtils.resetHomeState();
            activity.finish();
        }
    }
}
