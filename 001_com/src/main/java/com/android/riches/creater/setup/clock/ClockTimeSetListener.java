package com.android.riches.creater.setup.clock;

import android.content.SharedPreferences;

import com.android.riches.creater.TimeSetCallback;
import com.android.riches.creater.utils.LogUtils;

/**
 * Writes the picked time into the stored record of the clock at position, then enables the clock
 * and reopens its info dialog.
 */
final class ClockTimeSetListener
    implements TimeSetCallback
{

    @Override
    public final void onTimeSet(int i, int j)
    {
        android.content.SharedPreferences.Editor editor;
        String s = owner.owner.adapter.getClockId(position);
        String s1 = owner.owner.adapter.getTitle(position);
        String s2 = owner.owner.adapter.getInfo(position);
        SharedPreferences sharedpreferences = owner.owner.activity.getSharedPreferences("clock", 0);
        // Records are comma-separated strings in the "clock" preferences, keyed by clock id. A
        // missing key skips the rewrite, but the clock is still enabled and the dialog reopened.
        String s3 = sharedpreferences.getString(s, null);
        if(s3 != null)
        {
            // Pads to two digits: 7 and 5 become "07:05".
            String s4 = String.valueOf(i);
            if(s4.length() < 2)
                s4 = (new StringBuilder("0")).append(s4).toString();
            String s5 = String.valueOf(j);
            if(s5.length() < 2)
                s5 = (new StringBuilder("0")).append(s5).toString();
            StringBuilder stringbuilder = (new StringBuilder(String.valueOf(s4))).append(":");
            String s6 = stringbuilder.append(s5).toString();
            // field 2 holds the time, field 3 is reset to 0
            String as[] = s3.split(",");
            as[2] = s6;
            as[3] = "0";
            // Rejoins the fields with a leading comma, which is stripped below, so field order is
            // kept.
            String s7 = "";
            for(int k = 0; k < as.length; k++)
                s7 = (new StringBuilder(String.valueOf(s7))).append(",").append(as[k]).toString();

            if(s7.startsWith(","))
                s7 = s7.substring(1);
            LogUtils.logLabeled("save", (new StringBuilder(String.valueOf(s7))).append(",").append(s).toString());
            editor = sharedpreferences.edit();
            editor.putString(s, s7);
            editor.commit();
        }
        ClockStore.setClockEnabled(owner.owner.activity, s, true);
        ClockSetupController.showClockInfoDialog(owner.owner, s, s1, s2);
    }

    final EditClockListener owner;
    private final int position;

    ClockTimeSetListener(EditClockListener editclocklistener, int i)
    {
        owner = editclocklistener;
        position = i;
    }
}
