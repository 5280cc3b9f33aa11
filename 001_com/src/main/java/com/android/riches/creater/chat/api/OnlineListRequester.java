package com.android.riches.creater.chat.api;

import android.app.Activity;

/**
 * The online list request under this package's name; the work is done by
 * chat.core.OnlineListRequester.
 */
public final class OnlineListRequester extends com.android.riches.creater.chat.core.OnlineListRequester {
    public OnlineListRequester(Activity activity) {
        super(activity);
    }
}
