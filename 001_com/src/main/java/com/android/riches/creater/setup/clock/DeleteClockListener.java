/*
 * Deletes the clock at the chosen position by removing its key from the "clock" preferences. It
 * then refreshes the list, raises ClockService.running, closes the operation dialog and shows a
 * success toast. The id is looked up in the adapter when the button is tapped, using the position
 * fixed when the dialog opened.
 */
package com.android.riches.creater.setup.clock;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.android.riches.creater.R;
import com.android.riches.creater.utils.ToastUtil;

final class DeleteClockListener
    implements android.view.View.OnClickListener
{

    @Override
    public final void onClick(View view)
    {
        Context context = owner.activity;
        String clockId = owner.adapter.getClockId(position);
        SharedPreferences.Editor editor = context.getSharedPreferences("clock", Context.MODE_PRIVATE).edit();
        editor.remove(clockId);
        editor.commit();
        owner.adapter.refresh();
        ClockService.running = true;
        owner.dismissDialog();
        ToastUtil.show(owner.activity, R.string.delsuccess, Toast.LENGTH_LONG);
    }

    final ClockSetupController owner;
    private final int position;

    DeleteClockListener(ClockSetupController controller, int pos)
    {
        owner = controller;
        position = pos;
    }
}
