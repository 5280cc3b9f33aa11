/*
 * Routes clicks from the readme panel's four buttons to page changes on HomeActivity. The try
 * button switches to the other form of the class. From listening it opens the read page and
 * reloads the reader; from reading it opens the audio page and loads the class list if needed. The
 * other buttons open content, registration or the account follow flow.
 */
package com.android.riches.creater.panels;

import android.content.Context;
import android.view.View;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.wxapi.WxFollowHelper;

final class ReadmeClickListener implements View.OnClickListener {

    final ReadmePanel readme;

    ReadmeClickListener(ReadmePanel readme) {
        this.readme = readme;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_readme_try:
            // When the activity is neither listening nor reading, the try button does nothing.
            if (readme.activity.isTypeListening()) {
                HomeActivity.instance.openReadPage();
                readme.activity.readerController.reload();
            } else if (readme.activity.isTypeReading()) {
                HomeActivity.instance.openAudioPage();
                readme.activity.classListController.loadIfNeeded();
            }
            break;

        case R.id.btn_readme_read:
            // Goes through the static homePage rather than the readme's activity.
            HomeActivity.homePage.openContent();
            break;

        case R.id.btn_readme_reg:
            HomeActivity.instance.openRegister();
            break;

        case R.id.btn_readme_care:
            WxFollowHelper.followAccount((Context) readme.activity);
            break;
        }
    }
}
