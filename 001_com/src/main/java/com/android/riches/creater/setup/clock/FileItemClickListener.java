/*
 * Handles taps in the ring file browser of the clock info dialog.
 */
package com.android.riches.creater.setup.clock;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.riches.creater.utils.filebrowser.FileBrowserAdapter;

final class FileItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // The adapter data keeps parallel lists of directory flags and paths, indexed by position.
        // A directory is opened in place and the list height is refitted to its new row count. A
        // file only becomes the selection that the sure button saves.
        if(((Boolean)adapter.getData().getDirectoryFlags().get(position)).booleanValue())
        {
            String path = (String)adapter.getData().getPaths().get(position);
            adapter.openDirectory(path, 1);
            ClockSetupController.fitListHeight(listView);
        } else
        {
            adapter.setSelectedPosition(position);
        }
    }

    final ClockSetupController owner;
    private final FileBrowserAdapter adapter;
    private final ListView listView;

    FileItemClickListener(ClockSetupController controller, FileBrowserAdapter browserAdapter, ListView list)
    {
        owner = controller;
        adapter = browserAdapter;
        listView = list;
    }
}
