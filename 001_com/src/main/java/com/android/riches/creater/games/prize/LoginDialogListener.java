/*
 * Login button of the guest prompt: when a home activity is on the stack, it closes this screen
 * and asks HomeActivity.instance to show login; otherwise the tap does nothing.
 */
package com.android.riches.creater.games.prize;

import android.content.DialogInterface;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.utils.ActivityStack;

final class LoginDialogListener implements DialogInterface.OnClickListener {
    final PrizeActivity activity;

    LoginDialogListener(PrizeActivity context) {
        super();
        this.activity = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        if (ActivityStack.findHomeActivity() != null) {
            activity.finish();
            HomeActivity.instance.showLogin();
        }
    }
}
