/*
 * Routes clicks on the user info page's logout, alter and score-switch buttons to
 * UserInfoController, which does the actual work.
 */
package com.android.riches.creater.region;

import android.view.View;
import android.widget.Toast;

import com.android.riches.creater.R;
import com.android.riches.creater.utils.ToastUtil;

/**
 * The listener for processing clicks on buttons in the user interface.
 */
final class ActionClickListener implements View.OnClickListener {
    final UserInfoController page;

    /**
     * Construct the click listener.
     * @param page The information page.
     */
    ActionClickListener(UserInfoController page) {
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        // Clicks from views with any other id fall through the switch and are ignored.
        switch (v.getId()) {
            case R.id.btn_info_unlogin:
                page.logout(true);
                break;
            case R.id.btn_info_alter:
                UserInfoController.submitInfo(page);
                break;
            case R.id.btn_switchscore_sure:
                // The switch request only starts once a score option is selected; otherwise a long
                // toast asks for a choice and nothing is sent.
                if (page.activity.userInfo.hasScoreSelected()) {
                    UserInfoController.switchScore(page);
                } else {
                    ToastUtil.show(page.activity, R.string.switchnull, Toast.LENGTH_LONG);
                }
                break;
        }
    }
}
