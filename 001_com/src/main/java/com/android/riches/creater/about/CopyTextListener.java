package com.android.riches.creater.about;

import android.content.DialogInterface;
import android.widget.Toast;

import com.android.riches.creater.R;
import com.android.riches.creater.utils.DeviceUtils;
import com.android.riches.creater.utils.ToastUtil;

/**
 * Copies the decoded QR text to the clipboard.
 */
final class CopyTextListener implements DialogInterface.OnClickListener {
	final AboutMenu menu;
	private final String text;

	CopyTextListener(AboutMenu menu, String text) {
		this.menu = menu;
		this.text = text;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		DeviceUtils.copyToClipboard(menu.activity, text);
		ToastUtil.show(menu.activity, R.string.copyed, Toast.LENGTH_LONG);
	}
}
