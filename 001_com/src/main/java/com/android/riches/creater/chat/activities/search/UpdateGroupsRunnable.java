/*
 * UI-thread step that puts the group results into the adapter. It refreshes the tip count only
 * while the groups tab is active and dismisses the loading indicator that loadGroups showed.
 */
package com.android.riches.creater.chat.activities.search;

import com.android.riches.creater.R;
import com.android.riches.creater.chat.idata.LoadingHelper;

import java.util.ArrayList;

final class UpdateGroupsRunnable implements Runnable {

    private final ArrayList groups;

    final SearchController controller;

    UpdateGroupsRunnable(SearchController controller, ArrayList groups) {
        this.controller=controller;
        this.groups=groups;
    }

    @Override
    public void run() {
        controller.groupsAdapter.setGroups(groups);
        if (controller.mode == 1) {
            controller.tipView.setText(controller.activity.getString(R.string.maybeknowgroup, controller.groupsAdapter.getCount()));
        }
        LoadingHelper.dismiss(controller.activity);
    }
}
