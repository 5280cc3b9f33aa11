package com.android.riches.creater.setup;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

final class FloatCatSaveListener implements DialogInterface.OnClickListener {
    final SetupManager settings;

    FloatCatSaveListener(SetupManager settings) {
        this.settings = settings;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Context context = settings.homeActivity;
        boolean showFloatCat = settings.floatCatState == 0;
        SharedPreferences.Editor editor = context.getSharedPreferences("setup", 0).edit();
        editor.putBoolean("showFloatCat", showFloatCat);
        editor.commit();
    }
}
