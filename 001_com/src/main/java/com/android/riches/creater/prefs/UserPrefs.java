package com.android.riches.creater.prefs;

import android.content.Context;

import com.android.riches.creater.cache.PreferenceStore;

/**
 * The settings of cache.PreferenceStore under the name the chat screens use.
 */
public final class UserPrefs {

    public static String getUserName(Context context) {
        return PreferenceStore.getUserName(context);
    }
}
