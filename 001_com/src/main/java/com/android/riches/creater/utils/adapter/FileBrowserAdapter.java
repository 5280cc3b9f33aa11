package com.android.riches.creater.utils.adapter;

import android.content.Context;

/**
 * Another name of {@link com.android.riches.creater.utils.filebrowser.FileBrowserAdapter}.
 */
public class FileBrowserAdapter extends com.android.riches.creater.utils.filebrowser.FileBrowserAdapter {

	public FileBrowserAdapter(Context context, String root) {
		super(context, root);
	}
}
