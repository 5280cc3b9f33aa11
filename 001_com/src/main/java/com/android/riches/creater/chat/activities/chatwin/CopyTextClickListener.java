package com.android.riches.creater.chat.activities.chatwin;

import android.content.DialogInterface;
import android.widget.Toast;

import com.android.riches.creater.R;
import com.android.riches.creater.utils.DeviceUtils;

/**
 * Copies the raw caption, not the formatted HTML, to the clipboard. The toast duration 1 means a
 * long toast.
 */
final class CopyTextClickListener implements DialogInterface.OnClickListener {
	final MessageLongClickListener2 listener;

	CopyTextClickListener(MessageLongClickListener2 messagelongclicklistener2) {
		super();
		listener = messagelongclicklistener2;
	}

	@Override
	public final void onClick(DialogInterface dialog, int i) {
		DeviceUtils.copyToClipboard(listener.holder.adapter.activity,
				listener.message.getCaption());
		Toast.makeText(listener.holder.adapter.activity, R.string.copied, 1)
				.show();
	}
}
