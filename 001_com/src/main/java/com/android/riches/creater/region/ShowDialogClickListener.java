package com.android.riches.creater.region;

import android.view.View;

/**
 * OnClickListener for showing a dialog.
 */
final class ShowDialogClickListener implements View.OnClickListener {
    final UserInfoController page;

    /**
     * Construct the listener.
     * @param page The UserInfoController.
     */
    ShowDialogClickListener(UserInfoController page) {
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        page.activity.showDialog(1, null);
    }
}
