package com.android.riches.creater.setup.clock;

import android.content.SharedPreferences;

import com.android.riches.creater.TimeSetCallback;
import com.android.riches.creater.utils.LogUtils;

import java.util.UUID;

/**
 * Creates a new clock record when a time is picked, then opens the info dialog so it can be named.
 */
final class NewClockTimeListener
    implements TimeSetCallback
{

    @Override
    public final void onTimeSet(int i, int j)
    {
        android.content.SharedPreferences.Editor editor = owner.owner.activity.getSharedPreferences("clock", 0).edit();
        String s = String.valueOf(i);
        if(s.length() < 2)
            s = (new StringBuilder("0")).append(s).toString();
        String s1 = String.valueOf(j);
        if(s1.length() < 2)
            s1 = (new StringBuilder("0")).append(s1).toString();
        // Builds the record: two "null" fields, the time, 0, "null" in field 4 for the ring path,
        // then eight 1s. For example, 7:05 gives "null,null,07:05,0,null,1,1,1,1,1,1,1,1".
        StringBuilder stringbuilder = (new StringBuilder("null,null,")).append(s);
        StringBuilder stringbuilder1 = stringbuilder.append(":");
        StringBuilder stringbuilder2 = stringbuilder1.append(s1).append(",");
        String s2 = stringbuilder2.append("0,null").append(",").append("1,1,1,1,1,1,1,1").toString();
        // A random UUID key keeps a new clock from overwriting an existing record.
        String s3 = UUID.randomUUID().toString();
        LogUtils.logLabeled("save", (new StringBuilder(String.valueOf(s2))).append(",").append(s3).toString());
        editor.putString(s3, s2);
        editor.commit();
        // Null title and info make the dialog open with empty fields.
        ClockSetupController.showClockInfoDialog(owner.owner, s3, null, null);
        ClockSetupController controller = owner.owner;
    }

    final AddCloseClickListener owner;

    NewClockTimeListener(AddCloseClickListener addcloseclicklistener)
    {
        owner = addcloseclicklistener;
    }
}
