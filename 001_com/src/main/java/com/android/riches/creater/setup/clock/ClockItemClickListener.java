package com.android.riches.creater.setup.clock;

import android.view.View;
import android.widget.AdapterView;

/**
 * Any tap on a clock row opens the operation dialog for that position.
 */
final class ClockItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        owner.showOperationDialog(i);
    }

    final ClockSetupController owner;

    private ClockItemClickListener(ClockSetupController clocksetupcontroller)
    {
        owner = clocksetupcontroller;
    }

    /**
     * The byte argument only selects this constructor; its value is ignored.
     */
    ClockItemClickListener(ClockSetupController clocksetupcontroller, byte byte0)
    {
        this(clocksetupcontroller);
    }
}
