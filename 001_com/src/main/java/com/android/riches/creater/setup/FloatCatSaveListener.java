/*
 * On confirming the float-cat dialog, turns the choice index left on SetupManager into a boolean
 * stored under "showFloatCat" in the "setup" preferences, and starts FloatingWindowService when
 * the cat is to be shown.
 */
package com.android.riches.creater.setup;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import com.android.riches.creater.floating.FloatingWindowService;

final class FloatCatSaveListener implements DialogInterface.OnClickListener {
    final SetupManager settings;

    FloatCatSaveListener(SetupManager settings) {
        this.settings = settings;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Context context = settings.homeActivity;
        // Index 0 means show; any other index, such as 1, means hide.
        boolean showFloatCat = settings.floatCatState == 0;
        SharedPreferences.Editor editor = context.getSharedPreferences("setup", Context.MODE_PRIVATE).edit();
        editor.putBoolean("showFloatCat", showFloatCat);
        // commit writes synchronously, so the setting is stored before the service below is
        // started.
        editor.commit();
        // the cat's service shows or hides the cat by this setting
        if (showFloatCat) {
            context.startService(new Intent(context, FloatingWindowService.class));
        }
    }
}
