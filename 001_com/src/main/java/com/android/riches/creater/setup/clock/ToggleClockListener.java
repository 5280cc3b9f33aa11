/*
 * Flips the enabled state of the clock at the chosen position, using the state captured when the
 * operation dialog opened. Enabling also starts ClockService. In both cases the list is refreshed,
 * ClockService.running is raised, the dialog closes and a toast confirms.
 */
package com.android.riches.creater.setup.clock;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.android.riches.creater.R;
import com.android.riches.creater.utils.ToastUtil;

final class ToggleClockListener
    implements android.view.View.OnClickListener
{

    @Override
    public final void onClick(View view)
    {
        ClockStore.setClockEnabled(owner.activity, owner.adapter.getClockId(position), !enabled);
        if(!enabled)
        {
            owner.activity.startService(new Intent(owner.activity, ClockService.class));
        }
        owner.adapter.refresh();
        ClockService.running = true;
        owner.dismissDialog();
        ToastUtil.show(owner.activity, R.string.altersuccess, Toast.LENGTH_LONG);
    }

    final ClockSetupController owner;
    private final int position;
    private final boolean enabled;

    ToggleClockListener(ClockSetupController controller, int pos, boolean wasEnabled)
    {
        owner = controller;
        position = pos;
        enabled = wasEnabled;
    }
}
