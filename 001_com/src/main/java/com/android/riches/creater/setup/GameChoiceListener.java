/*
 * Stores the index of the option ticked in the game choice dialog on SetupManager, where
 * GameSaveListener reads it on confirm.
 */
package com.android.riches.creater.setup;

import android.content.DialogInterface;

final class GameChoiceListener implements DialogInterface.OnClickListener {
    final SetupManager settings;

    GameChoiceListener(SetupManager settings) {
        this.settings = settings;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        settings.gameState = which;
    }
}
