package com.android.riches.creater.setup.clock;

import android.content.DialogInterface;
import android.widget.EditText;

import com.android.riches.creater.R;
import com.android.riches.creater.utils.ToastUtil;

/**
 * Runs when the info dialog is cancelled, for example by the back key, and saves the trimmed title
 * and info. It does not call dismissDialog, so the controller's dialog field keeps its reference
 * until the next dismiss.
 */
final class CancelSaveDialogListener
    implements android.content.DialogInterface.OnCancelListener
{

    @Override
    public final void onCancel(DialogInterface dialoginterface)
    {
        String s = titleEdit.getText().toString().trim();
        String s1 = infoEdit.getText().toString().trim();
        ClockStore.updateClock(owner.activity, s, s1, clockId);
        ToastUtil.show(owner.activity, R.string.addsuccess, 1);
        ClockSetupController.reloadClocks(owner);
    }

    final ClockSetupController owner;
    private final EditText titleEdit;
    private final EditText infoEdit;
    private final String clockId;

    CancelSaveDialogListener(ClockSetupController clocksetupcontroller, EditText edittext, EditText edittext1, String s)
    {
        owner = clocksetupcontroller;
        titleEdit = edittext;
        infoEdit = edittext1;
        clockId = s;
    }
}
