/*
 * Turns messages into UI feedback for the icon picker on the thread whose Looper it was built on.
 * What 0 closes the progress dialog, 1 and 2 show long toasts in the picker's context, and any
 * other value is ignored.
 */
package com.android.riches.creater.games.programe;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.riches.creater.R;
import com.android.riches.creater.utils.ProgressDialogUtils;
import com.android.riches.creater.utils.ToastUtil;

final class UploadHandler extends Handler {
	final UserIconPicker picker;

	UploadHandler(UserIconPicker picker) {
		this.picker = picker;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			ProgressDialogUtils.dismissDialog();
			break;

		case 1:
			ToastUtil.show(picker.context, R.string.uploaded, Toast.LENGTH_LONG);
			break;

		case 2:
			ToastUtil.show(picker.context, R.string.unuploaded, Toast.LENGTH_LONG);
			break;
		}
	}
}
