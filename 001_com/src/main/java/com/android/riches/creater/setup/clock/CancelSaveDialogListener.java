/*
 * Runs when the clock info dialog is cancelled, for example with the back key, and still saves
 * what was typed. The trimmed title and info go to ClockStore under this clock id. A success toast
 * is shown, then the controller reloads the list and starts the clock service.
 */
package com.android.riches.creater.setup.clock;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.android.riches.creater.R;
import com.android.riches.creater.utils.ToastUtil;

final class CancelSaveDialogListener
    implements android.content.DialogInterface.OnCancelListener
{

    @Override
    public final void onCancel(DialogInterface dialog)
    {
        String title = titleEdit.getText().toString().trim();
        String info = infoEdit.getText().toString().trim();
        ClockStore.updateClock(owner.activity, title, info, clockId);
        ToastUtil.show(owner.activity, R.string.addsuccess, Toast.LENGTH_LONG);
        ClockSetupController.reloadClocks(owner);
    }

    final ClockSetupController owner;
    private final EditText titleEdit;
    private final EditText infoEdit;
    private final String clockId;

    CancelSaveDialogListener(ClockSetupController controller, EditText titleText, EditText infoText, String id)
    {
        owner = controller;
        titleEdit = titleText;
        infoEdit = infoText;
        clockId = id;
    }
}
