/*
 * Stores the index of the option ticked in the float-cat choice dialog on SetupManager, where
 * FloatCatSaveListener reads it on confirm.
 */
package com.android.riches.creater.setup;

import android.content.DialogInterface;

final class FloatCatChoiceListener implements DialogInterface.OnClickListener {
    final SetupManager settings;

    FloatCatChoiceListener(SetupManager settings) {
        this.settings = settings;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        settings.floatCatState = which;
    }
}
