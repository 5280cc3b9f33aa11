/*
 * Handles taps on the settings screen's fixed buttons by view id, passing each to HomeActivity,
 * its controller, the office manager or a SetupManager dialog. An empty stored uuid counts as
 * logged out. Then the log-in row opens the info screen instead of the personal page. The my-page,
 * tv_setup_xmytz21day and upload buttons show the needlogon toast instead of acting.
 */
package com.android.riches.creater.setup;

import android.view.View;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.utils.ToastUtil;

final class SetupClickListener implements View.OnClickListener {
    final SetupManager settings;

    private SetupClickListener(SetupManager settings) {
        this.settings = settings;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
        case R.id.layout_setup_logunlog:
            if (PreferenceStore.getUuid(settings.homeActivity).length() == 0) {
                HomeActivity.homeController.showInfos(false, 1);
            } else {
                settings.homeActivity.homePage.showPersonal(false);
            }
            break;

        case R.id.tv_setup_mypage:
            if (PreferenceStore.getUuid(settings.homeActivity).length() == 0) {
                ToastUtil.show(settings.homeActivity, R.string.needlogon, 1);
            } else {
                HomeActivity.homeController.showMyPage();
            }
            break;

        case R.id.tv_setup_myoffice:
            settings.homeActivity.officeManager.openMyOffice();
            break;

        case R.id.tv_setup_dloffice:
            settings.homeActivity.officeManager.openDlOffice();
            break;

        case R.id.tv_setup_xmytz21day:
            if (PreferenceStore.getUuid(settings.homeActivity).length() == 0) {
                ToastUtil.show(settings.homeActivity, R.string.needlogon, 1);
            } else {
                settings.homeActivity.officeManager.openXmyTz21Day();
            }
            break;

        case R.id.tv_setup_uploadmine:
            if (PreferenceStore.getUuid(settings.homeActivity).length() == 0) {
                ToastUtil.show(settings.homeActivity, R.string.needlogon, 1);
            } else {
                settings.showUploadDialog();
            }
            break;

        case R.id.tv_setup_aboutme:
            SetupManager.showAboutDialog(settings);
            break;

        case R.id.tv_setup_more:
            // Swaps the main settings view for the scroll view of further info, scrolling it back
            // to the top before the animation so it opens at its first line.
            settings.homeActivity.setupMainView.setVisibility(View.GONE);
            settings.homeActivity.setupInfoScrollView.setVisibility(View.VISIBLE);
            settings.homeActivity.setupInfoScrollView.scrollTo(0, 0);
            settings.homeActivity.setupInfoScrollView.startAnimation(settings.homeActivity.moreAnimation);
            break;
        }
    }

    /* synthetic */ SetupClickListener(SetupManager settings, byte marker) {
        // The byte argument is ignored; this constructor only gives other classes in the package a
        // way to call the private one-argument constructor.
        this(settings);
    }

}
