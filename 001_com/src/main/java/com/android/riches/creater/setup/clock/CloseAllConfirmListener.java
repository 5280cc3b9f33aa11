/*
 * Disables every clock when the close-all confirmation is accepted. Each key in the "clock"
 * preferences is treated as a clock id and passed to ClockStore with false. The list is then
 * reloaded and the clock service started.
 */
package com.android.riches.creater.setup.clock;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import java.util.Iterator;

final class CloseAllConfirmListener
    implements android.content.DialogInterface.OnClickListener
{

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        Context context = owner.owner.activity;
        SharedPreferences prefs = context.getSharedPreferences("clock", Context.MODE_PRIVATE);
        String clockId;
        for(Iterator iterator = prefs.getAll().keySet().iterator(); iterator.hasNext(); ClockStore.setClockEnabled(context, clockId, false))
            clockId = (String)iterator.next();

        ClockSetupController.reloadClocks(owner.owner);
    }

    final AddCloseClickListener owner;

    CloseAllConfirmListener(AddCloseClickListener addListener)
    {
        owner = addListener;
    }
}
