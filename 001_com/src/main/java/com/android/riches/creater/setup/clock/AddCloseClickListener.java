/*
 * Handles taps on the add and close-all controls of the clock list. Adding opens the activity's
 * dialog 0 and registers a NewClockTimeListener to receive the picked time. Closing asks for
 * confirmation first, and a positive answer goes to CloseAllConfirmListener. The controller builds
 * one instance that serves both controls.
 */
package com.android.riches.creater.setup.clock;

import android.app.AlertDialog;
import android.view.View;

import com.android.riches.creater.R;
import com.android.riches.creater.utils.DialogBuilders;

final class AddCloseClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public final void onClick(View view)
    {
        switch(view.getId())
        {
        case R.id.tv_addclock:
            owner.activity.showDialog(0);
            // NewClockTimeListener reaches the controller through this listener's owner field.
            owner.activity.setListener(new NewClockTimeListener(this));
            break;

        case R.id.tv_closeclock:
            {
                AlertDialog.Builder builder = DialogBuilders.newDialogBuilder(owner.activity);
                builder.setIcon(R.drawable.aaa_icon);
                builder.setTitle(R.string.regtip);
                builder.setMessage(R.string.closeclocktip);
                // The cancel button has a null listener, so it only closes the confirmation.
                builder.setPositiveButton(R.string.sure, new CloseAllConfirmListener(this)).setNegativeButton(R.string.cancel, null).create().show();
                break;
            }

        default:
            break;
        }
    }

    final ClockSetupController owner;

    private AddCloseClickListener(ClockSetupController controller)
    {
        owner = controller;
    }

    AddCloseClickListener(ClockSetupController controller, byte byte0)
    {
        this(controller);
    }
}
