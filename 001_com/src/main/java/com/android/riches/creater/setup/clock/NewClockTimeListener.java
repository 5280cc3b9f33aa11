/*
 * Creates a clock from the time picked after add is tapped. It stores a new comma-separated record
 * under a random UUID key in the "clock" preferences. It then opens the info dialog for that id
 * with empty title and info.
 */
package com.android.riches.creater.setup.clock;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.riches.creater.TimeSetCallback;
import com.android.riches.creater.utils.LogUtils;

import java.util.UUID;

final class NewClockTimeListener
    implements TimeSetCallback
{

    @Override
    public final void onTimeSet(int hour, int minute)
    {
        android.content.SharedPreferences.Editor editor = owner.owner.activity.getSharedPreferences("clock", Context.MODE_PRIVATE).edit();
        String hourText = String.valueOf(hour);
        if(hourText.length() < 2)
            hourText = (new StringBuilder("0")).append(hourText).toString();
        String minuteText = String.valueOf(minute);
        if(minuteText.length() < 2)
            minuteText = (new StringBuilder("0")).append(minuteText).toString();
        // For 9:30 the record reads "null,null,09:30,0,null,1,1,1,1,1,1,1,1". Field 2 holds the
        // time and field 4 the ring path, which are the indexes the edit listeners rewrite.
        String record = (new StringBuilder("null,null,")).append(hourText).append(":").append(minuteText).append(",")
            .append("0,null").append(",").append("1,1,1,1,1,1,1,1").toString();
        // A random UUID gives each new clock a distinct key, so adding never overwrites an
        // existing record.
        String clockId = UUID.randomUUID().toString();
        LogUtils.logLabeled("save", (new StringBuilder(String.valueOf(record))).append(",").append(clockId).toString());
        editor.putString(clockId, record);
        editor.commit();
        ClockSetupController.showClockInfoDialog(owner.owner, clockId, null, null);
    }

    final AddCloseClickListener owner;

    NewClockTimeListener(AddCloseClickListener addListener)
    {
        owner = addListener;
    }
}
