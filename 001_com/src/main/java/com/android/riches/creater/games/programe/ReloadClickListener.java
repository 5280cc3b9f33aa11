/*
 * Calls reload(2) on the shared FileBrowserAdapter when the layout_updir row is tapped; how 2 is
 * handled is up to that adapter.
 */
package com.android.riches.creater.games.programe;

import android.view.View;

import com.android.riches.creater.utils.filebrowser.FileBrowserAdapter;

final class ReloadClickListener implements View.OnClickListener {
	final UserIconPicker picker;
	private final FileBrowserAdapter adapter;

	ReloadClickListener(UserIconPicker picker, FileBrowserAdapter adapter) {
		this.picker = picker;
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		this.adapter.reload(2);
	}
}
