/*
 * A dialog button listener that starts one fixed intent from one fixed context, no matter which
 * dialog or button fired it. `CardScanHandler` uses it to open the insert-contact screen from its
 * "continue" button.
 */
package com.android.riches.creater.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

final class IntentClickListener implements DialogInterface.OnClickListener {
    private final Context context;
    private final Intent intent;

    IntentClickListener(Context context, Intent intent) {
        super();
        this.context = context;
        this.intent = intent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.context.startActivity(this.intent);
    }
}
