/*
 * Maps a tap on a settings-list row, by position, to its action. The positions follow the icon
 * order in SetupAdapter, from the pay screen at 0 to the exit dialog at 10. Most rows open a
 * SetupManager dialog, while row 4 works directly on the home controller.
 */
package com.android.riches.creater.setup;

import android.view.View;
import android.widget.AdapterView;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.HomePageController;
import com.android.riches.creater.utils.ActivityStack;

final class SetupItemClickListener implements AdapterView.OnItemClickListener {
    final SetupManager settings;

    private SetupItemClickListener(SetupManager settings) {
        this.settings = settings;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        switch (position) {
            case 0:
                settings.startPayActivity(1);
                return;
            case 1:
                settings.showOrderTab();
                return;
            case 2:
                SetupManager.showIndexDialog(settings);
                return;
            case 3:
                SetupManager.showFloatCatDialog(settings);
                return;
            case 4:
                SetupManager setUpManager = settings;
                HomePageController controller = HomeActivity.homeController;
                // The other home panels are hidden through hideAll before the clock layout is made
                // visible and animated in.
                controller.hideAll();
                controller.activity.clockLayout.setVisibility(View.VISIBLE);
                controller.activity.clockLayout.startAnimation(controller.activity.clockAnimation);
                return;
            case 5:
                SetupManager.showGameDialog(settings);
                return;
            case 6:
                SetupManager.showDecoderDialog(settings);
                return;
            case 7:
                settings.refresh(true);
                return;
            case 8:
                SetupManager.showClearCacheDialog(settings);
                return;
            case 9:
                SetupManager.showFeedbackDialog(settings);
                return;
            // Positions outside 0 to 10 match no case and do nothing.
            case 10:
                ActivityStack.showExitDialog(settings.homeActivity);
                return;
        }
    }

    /* synthetic */ SetupItemClickListener(SetupManager settings, byte marker) {
        // Same ignored-byte constructor as in SetupClickListener, giving the package access to the
        // private constructor.
        this(settings);
    }
}
