/*
 * Opens the operation dialog for the tapped row of the clock list, passing the adapter position to
 * the controller. The byte parameter of the second constructor is ignored.
 */
package com.android.riches.creater.setup.clock;

import android.view.View;
import android.widget.AdapterView;

final class ClockItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        owner.showOperationDialog(position);
    }

    final ClockSetupController owner;

    private ClockItemClickListener(ClockSetupController controller)
    {
        owner = controller;
    }

    ClockItemClickListener(ClockSetupController controller, byte byte0)
    {
        this(controller);
    }
}
