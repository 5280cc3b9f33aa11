/*
 * Closes the controller's clock operation dialog when its cancel button is tapped, leaving every
 * clock unchanged.
 */
package com.android.riches.creater.setup.clock;

import android.view.View;

final class CancelOperationListener
    implements android.view.View.OnClickListener
{

    @Override
    public final void onClick(View view)
    {
        owner.dismissDialog();
    }

    final ClockSetupController owner;

    CancelOperationListener(ClockSetupController controller)
    {
        owner = controller;
    }
}
