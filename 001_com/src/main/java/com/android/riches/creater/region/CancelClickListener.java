/*
 * Dialog button listener whose click cancels the dialog that raised it, whatever button index is
 * passed.
 */
package com.android.riches.creater.region;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {

    final RegisterPage owner;

    CancelClickListener(RegisterPage regisPage) {
        owner = regisPage;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.cancel();
    }
}
