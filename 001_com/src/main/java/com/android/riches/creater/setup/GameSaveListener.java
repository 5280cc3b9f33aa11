/*
 * On confirming the game dialog, stores "showGame" in the "setup" preferences as true only when
 * the index left on SetupManager by GameChoiceListener is 0; nothing else is started.
 */
package com.android.riches.creater.setup;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

final class GameSaveListener implements DialogInterface.OnClickListener {
    final SetupManager settings;

    GameSaveListener(SetupManager settings) {
        this.settings = settings;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Context context = settings.homeActivity;
        boolean showGame = settings.gameState == 0;
        SharedPreferences.Editor editor = context.getSharedPreferences("setup", Context.MODE_PRIVATE).edit();
        editor.putBoolean("showGame", showGame);
        editor.commit();
    }
}
