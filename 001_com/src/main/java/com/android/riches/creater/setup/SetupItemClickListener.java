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
                settings.pay(1);
                return;
            case 1:
                settings.toOrder();
                return;
            case 2:
                SetupManager.access$4000(settings);
                return;
            case 3:
                SetupManager.access$4100(settings);
                return;
            case 4:
                SetupManager setUpManager = settings;
                HomePageController controller = HomeActivity.homeController;
                controller.hideAll();
                controller.activity.clockView.setVisibility(View.VISIBLE);
                controller.activity.clockView.startAnimation(controller.activity.clockAnimation);
                return;
            case 5:
                SetupManager.access$4200(settings);
                return;
            case 6:
                SetupManager.access$4300(settings);
                return;
            case 7:
                settings.onRefresh(true);
                return;
            case 8:
                SetupManager.access$4400(settings);
                return;
            case 9:
                SetupManager.access$4500(settings);
                return;
            case 10:
                ActivityStack.showExitDialog(settings.homeActivity);
                return;
        }
    }

    /* synthetic */ SetupItemClickListener(SetupManager settings, byte marker) {
        this(settings);
    }
}
