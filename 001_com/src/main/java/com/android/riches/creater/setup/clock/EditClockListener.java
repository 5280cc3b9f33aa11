/*
 * Starts editing a clock. Dialog 0 gets the clock's hour and minute under the keys hh and mm. A
 * ClockTimeSetListener for the same position is registered to receive the picked time, and the
 * operation dialog closes.
 */
package com.android.riches.creater.setup.clock;

import android.os.Bundle;
import android.view.View;

final class EditClockListener implements View.OnClickListener
{

    @Override
    public final void onClick(View view)
    {
        Bundle bundle = new Bundle();
        bundle.putInt("hh", owner.adapter.getHour(position));
        bundle.putInt("mm", owner.adapter.getMinute(position));
        owner.activity.showDialog(0, bundle);
        owner.activity.setListener(new ClockTimeSetListener(this, position));
        owner.dismissDialog();
    }

    final ClockSetupController owner;
    private final int position;

    EditClockListener(ClockSetupController controller, int pos)
    {
        owner = controller;
        position = pos;
    }
}
