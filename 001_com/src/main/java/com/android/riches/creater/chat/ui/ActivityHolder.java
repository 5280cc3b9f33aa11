/*
 * Wraps one Activity in a private field set by the constructor.
 */
package com.android.riches.creater.chat.ui;

import android.app.Activity;

public final class ActivityHolder {
    private Activity activity;

    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }
}
