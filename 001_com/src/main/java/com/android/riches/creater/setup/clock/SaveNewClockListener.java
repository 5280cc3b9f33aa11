/*
 * Saves the info dialog from its cancel button. The trimmed title and info are stored through
 * ClockStore for the clock id and a success toast is shown. The list is then reloaded, the clock
 * service started and the dialog closed. Any ring file selected in the browser is not saved.
 */
package com.android.riches.creater.setup.clock;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.riches.creater.R;
import com.android.riches.creater.utils.ToastUtil;

final class SaveNewClockListener
    implements android.view.View.OnClickListener
{

    @Override
    public final void onClick(View view)
    {
        String title = titleEdit.getText().toString().trim();
        String info = infoEdit.getText().toString().trim();
        ClockStore.updateClock(owner.activity, title, info, clockId);
        ToastUtil.show(owner.activity, R.string.addsuccess, Toast.LENGTH_LONG);
        ClockSetupController.reloadClocks(owner);
        owner.dismissDialog();
    }

    final ClockSetupController owner;
    private final EditText titleEdit;
    private final EditText infoEdit;
    private final String clockId;

    SaveNewClockListener(ClockSetupController controller, EditText titleText, EditText infoText, String id)
    {
        owner = controller;
        titleEdit = titleText;
        infoEdit = infoText;
        clockId = id;
    }
}
