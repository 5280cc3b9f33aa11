package com.android.riches.creater.setup.clock;

import android.view.View;
import android.widget.EditText;

import com.android.riches.creater.R;
import com.android.riches.creater.utils.ToastUtil;

/**
 * Bound to the info dialog's cancel button. It still saves the trimmed title and info, and leaves
 * the stored ring path unchanged.
 */
final class SaveNewClockListener
    implements android.view.View.OnClickListener
{

    @Override
    public final void onClick(View view)
    {
        String s = titleEdit.getText().toString().trim();
        String s1 = infoEdit.getText().toString().trim();
        ClockStore.updateClock(owner.activity, s, s1, clockId);
        ToastUtil.show(owner.activity, R.string.addsuccess, 1);
        ClockSetupController.reloadClocks(owner);
        owner.dismissDialog();
    }

    final ClockSetupController owner;
    private final EditText titleEdit;
    private final EditText infoEdit;
    private final String clockId;

    SaveNewClockListener(ClockSetupController clocksetupcontroller, EditText edittext, EditText edittext1, String s)
    {
        owner = clocksetupcontroller;
        titleEdit = edittext;
        infoEdit = edittext1;
        clockId = s;
    }
}
