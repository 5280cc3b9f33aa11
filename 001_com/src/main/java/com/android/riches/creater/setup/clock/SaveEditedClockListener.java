package com.android.riches.creater.setup.clock;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import com.android.riches.creater.R;
import com.android.riches.creater.utils.LogUtils;
import com.android.riches.creater.utils.ToastUtil;
import com.android.riches.creater.utils.filebrowser.FileBrowserAdapter;

/**
 * Confirm button of the info dialog. It saves the trimmed title and info, and also saves the
 * selected browser file as the ring path when one is chosen.
 */
final class SaveEditedClockListener
    implements android.view.View.OnClickListener
{

    @Override
    public final void onClick(View view)
    {
        String s = titleEdit.getText().toString().trim();
        String s1 = infoEdit.getText().toString().trim();
        ClockStore.updateClock(owner.activity, s, s1, clockId);
        // -1 means no file was picked, so the stored ring path is kept.
        if(adapter.getSelectedPosition() != -1)
        {
            Context context = owner.activity;
            String s2 = clockId;
            // The selection indexes the browser's current listing. Opening another directory
            // changes that listing.
            String s3 = (String)adapter.getData().getPaths().get(adapter.getSelectedPosition());
            SharedPreferences sharedpreferences = context.getSharedPreferences("clock", 0);
            String s4 = sharedpreferences.getString(s2, null);
            // If the record is missing, the path rewrite is skipped and only the title/info update
            // applies.
            if(s4 != null)
            {
                // field 4 holds the ring file path
                String as[] = s4.split(",");
                as[4] = s3;
                String s5 = "";
                for(int i = 0; i < as.length; i++)
                    s5 = (new StringBuilder(String.valueOf(s5))).append(",").append(as[i]).toString();

                if(s5.startsWith(","))
                    s5 = s5.substring(1);
                LogUtils.logLabeled("save", (new StringBuilder(String.valueOf(s5))).append(",").append(s2).toString());
                android.content.SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString(s2, s5);
                editor.commit();
            }
        }
        ToastUtil.show(owner.activity, R.string.addsuccess, 1);
        // Reloads the list and raises the ClockService flags before the dialog closes.
        ClockSetupController.reloadClocks(owner);
        owner.dismissDialog();
    }

    final ClockSetupController owner;
    private final EditText titleEdit;
    private final EditText infoEdit;
    private final String clockId;
    private final FileBrowserAdapter adapter;

    SaveEditedClockListener(ClockSetupController clocksetupcontroller, EditText edittext, EditText edittext1, String s, FileBrowserAdapter filebrowseradapter)
    {
        owner = clocksetupcontroller;
        titleEdit = edittext;
        infoEdit = edittext1;
        clockId = s;
        adapter = filebrowseradapter;
    }
}
