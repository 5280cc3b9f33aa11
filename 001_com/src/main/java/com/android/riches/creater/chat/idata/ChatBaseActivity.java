package com.android.riches.creater.chat.idata;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.stats.EventReporter;
import com.android.riches.creater.chat.core.OnlineListRequester;
import com.android.riches.creater.idata.Activitys;
import com.android.riches.creater.utils.ActivityStack;

/**
 * Base for chat screens: on resume it closes itself when the home screen is gone or finishing, or
 * when no user id is stored.
 */
public class ChatBaseActivity extends Activitys {

    @Override
    protected void onPause() {
        // cancel any dialogs appearing
        LoadingHelper.dismiss(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        // the chat screens only live while the home screen is open and a user is logged in
        final HomeActivity homeActivity = ActivityStack.findHomeActivity();
        if (homeActivity != null && !homeActivity.isFinishing()
                && PreferenceStore.getUuid(this).length() != 0) {
            // The online list request and tracking happen only when those checks pass; otherwise
            // finish() is requested and super.onResume still runs.
            new OnlineListRequester(this).request();
            EventReporter.reportResume(this, getClass().getSimpleName());
        } else {
            finish();
        }
        super.onResume();
    }
}
