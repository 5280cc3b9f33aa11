/*
 * Receives the time picked while an existing clock is edited. It rewrites the stored record of the
 * clock at the given list position with the new HH:mm time and resets field 3 to 0. It then
 * enables the clock and opens the info dialog with the clock's title and info. The controller is
 * reached through the EditClockListener that created this listener.
 */
package com.android.riches.creater.setup.clock;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.riches.creater.TimeSetCallback;
import com.android.riches.creater.utils.LogUtils;

final class ClockTimeSetListener
    implements TimeSetCallback
{

    @Override
    public final void onTimeSet(int hour, int minute)
    {
        android.content.SharedPreferences.Editor editor;
        // Title and info come from the adapter as it was last loaded.
        String clockId = owner.owner.adapter.getClockId(position);
        String title = owner.owner.adapter.getTitle(position);
        String info = owner.owner.adapter.getInfo(position);
        SharedPreferences prefs = owner.owner.activity.getSharedPreferences("clock", Context.MODE_PRIVATE);
        // When no record is stored under the id, only the enable step and the dialog follow.
        String record = prefs.getString(clockId, null);
        if(record != null)
        {
            // Hour and minute are zero-padded to two digits, so 7 and 5 give "07:05".
            String hourText = String.valueOf(hour);
            if(hourText.length() < 2)
                hourText = (new StringBuilder("0")).append(hourText).toString();
            String minuteText = String.valueOf(minute);
            if(minuteText.length() < 2)
                minuteText = (new StringBuilder("0")).append(minuteText).toString();
            String time = (new StringBuilder(String.valueOf(hourText))).append(":").append(minuteText).toString();
            // field 2 holds the time, field 3 is reset to 0
            String fields[] = record.split(",");
            fields[2] = time;
            fields[3] = "0";
            // Each field is appended after a comma and the leading comma is cut, so "a,b" is built
            // as ",a,b" and becomes "a,b". split drops trailing empty fields, so such fields are
            // not written back.
            String joined = "";
            for(int k = 0; k < fields.length; k++)
                joined = (new StringBuilder(String.valueOf(joined))).append(",").append(fields[k]).toString();

            if(joined.startsWith(","))
                joined = joined.substring(1);
            LogUtils.logLabeled("save", (new StringBuilder(String.valueOf(joined))).append(",").append(clockId).toString());
            editor = prefs.edit();
            editor.putString(clockId, joined);
            // commit() writes the change before it returns.
            editor.commit();
        }
        // The clock is enabled whatever state it had before.
        ClockStore.setClockEnabled(owner.owner.activity, clockId, true);
        ClockSetupController.showClockInfoDialog(owner.owner, clockId, title, info);
    }

    final EditClockListener owner;
    private final int position;

    ClockTimeSetListener(EditClockListener editListener, int pos)
    {
        owner = editListener;
        position = pos;
    }
}
