/*
 * Saves the info dialog when its sure button is tapped. The trimmed title and info go to
 * ClockStore. When a file is selected in the browser, its path is written into field 4 of the
 * clock's stored record. A success toast follows, then the list is reloaded, the clock service is
 * started and the dialog closes.
 */
package com.android.riches.creater.setup.clock;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.riches.creater.R;
import com.android.riches.creater.utils.LogUtils;
import com.android.riches.creater.utils.ToastUtil;
import com.android.riches.creater.utils.filebrowser.FileBrowserAdapter;

final class SaveEditedClockListener
    implements android.view.View.OnClickListener
{

    @Override
    public final void onClick(View view)
    {
        String title = titleEdit.getText().toString().trim();
        String info = infoEdit.getText().toString().trim();
        ClockStore.updateClock(owner.activity, title, info, clockId);
        // -1 means no file was picked, so the ring path in the record stays as it was.
        if(adapter.getSelectedPosition() != -1)
        {
            String ringPath = (String)adapter.getData().getPaths().get(adapter.getSelectedPosition());
            SharedPreferences prefs = owner.activity.getSharedPreferences("clock", Context.MODE_PRIVATE);
            // When no record is stored, the path step is skipped without error.
            String record = prefs.getString(clockId, null);
            if(record != null)
            {
                // field 4 holds the ring file path
                String fields[] = record.split(",");
                fields[4] = ringPath;
                // The fields are joined again, each after a comma, and the leading comma is then
                // cut, so "a,b" is written back as "a,b".
                String joined = "";
                for(int i = 0; i < fields.length; i++)
                    joined = (new StringBuilder(String.valueOf(joined))).append(",").append(fields[i]).toString();

                if(joined.startsWith(","))
                    joined = joined.substring(1);
                LogUtils.logLabeled("save", (new StringBuilder(String.valueOf(joined))).append(",").append(clockId).toString());
                android.content.SharedPreferences.Editor editor = prefs.edit();
                editor.putString(clockId, joined);
                editor.commit();
            }
        }
        ToastUtil.show(owner.activity, R.string.addsuccess, Toast.LENGTH_LONG);
        // The list is reloaded while the dialog is still open, and dismissDialog then clears the
        // controller's dialog field.
        ClockSetupController.reloadClocks(owner);
        owner.dismissDialog();
    }

    final ClockSetupController owner;
    private final EditText titleEdit;
    private final EditText infoEdit;
    private final String clockId;
    private final FileBrowserAdapter adapter;

    SaveEditedClockListener(ClockSetupController controller, EditText titleText, EditText infoText, String id, FileBrowserAdapter browserAdapter)
    {
        owner = controller;
        titleEdit = titleText;
        infoEdit = infoText;
        clockId = id;
        adapter = browserAdapter;
    }
}
