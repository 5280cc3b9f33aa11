/*
 * Calls navigateUp(1) on the ring file browser adapter when the up-directory row is tapped. It
 * then refits the list height to the adapter's new row count, as FileItemClickListener does after
 * opening a directory.
 */
package com.android.riches.creater.setup.clock;

import android.view.View;
import android.widget.ListView;

import com.android.riches.creater.utils.filebrowser.FileBrowserAdapter;

final class UpDirClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public final void onClick(View view)
    {
        adapter.navigateUp(1);
        ClockSetupController.fitListHeight(listView);
    }

    final ClockSetupController owner;
    private final FileBrowserAdapter adapter;
    private final ListView listView;

    UpDirClickListener(ClockSetupController controller, FileBrowserAdapter browserAdapter, ListView list)
    {
        owner = controller;
        adapter = browserAdapter;
        listView = list;
    }
}
