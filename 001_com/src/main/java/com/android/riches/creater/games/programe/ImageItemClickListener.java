/*
 * Handles taps in the in-app image browser: tapping an item whose checked flag is already set
 * opens it through openItem with mode 2, and any other tap passes the position to selectItem.
 */
package com.android.riches.creater.games.programe;

import android.view.View;
import android.widget.AdapterView;

import com.android.riches.creater.utils.filebrowser.FileBrowserAdapter;

final class ImageItemClickListener implements AdapterView.OnItemClickListener {
	private final FileBrowserAdapter picker;
	final UserIconPicker owner;

	ImageItemClickListener(UserIconPicker owner, FileBrowserAdapter fileBrowserPopupHelper) {
		this.owner = owner;
		picker = fileBrowserPopupHelper;
	}

	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		if (((Boolean) picker.getData().getChecked().get(position))
				.booleanValue()) {
			String fp = (String) picker.getData().getPaths().get(position);
			picker.openItem(fp, 2);
		} else {
			picker.selectItem(position);
		}
	}

}
