/*
 * Confirms the image picked in the in-app file browser: reads the selected position from the
 * FileBrowserAdapter, then has the owning UserIconPicker upload that path and close its dialog.
 */
package com.android.riches.creater.games.programe;

import android.view.View;
import android.widget.Toast;

import com.android.riches.creater.R;
import com.android.riches.creater.utils.ToastUtil;
import com.android.riches.creater.utils.filebrowser.FileBrowserAdapter;

final class ChooseIconClickListener implements View.OnClickListener {
	private final FileBrowserAdapter picker;
	private final UploadCallback callback;
	final UserIconPicker owner;

	ChooseIconClickListener(UserIconPicker owner,
			FileBrowserAdapter fileBrowserPopupHelper, UploadCallback imageUuidCallback) {
		this.owner = owner;
		picker = fileBrowserPopupHelper;
		callback = imageUuidCallback;
	}

	public final void onClick(View view) {
		int index = picker.getSelectedPosition();
		// A selected position of -1 means no item is chosen, so only a toast is shown and the
		// dialog stays open.
		if (index == -1) {
			ToastUtil.showToast(owner.context, R.string.nullimg, Toast.LENGTH_LONG);
		} else {
			String imagePath = (String) picker.getData().getPaths()
					.get(index);
			// The path goes to uploadIcon first and the dialog is dismissed after that, so the
			// callback given to the picker goes with the upload.
			owner.uploadIcon(imagePath, callback);
			owner.dismissDialog();
		}
	}
}
