/*
 * Dialog button handler that puts a group message's caption on the clipboard and confirms with a
 * long toast.
 */
package com.android.riches.creater.chat.activities.chatwin;

import android.content.DialogInterface;
import android.widget.Toast;

import com.android.riches.creater.R;
import com.android.riches.creater.utils.DeviceUtils;

/**
 * Copies the raw caption, not the formatted HTML, to the clipboard.
 */
final class CopyTextClickListener implements DialogInterface.OnClickListener {
	final MessageLongClickListener2 listener;

	CopyTextClickListener(MessageLongClickListener2 longClickListener) {
		super();
		listener = longClickListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The adapter's activity supplies the Context for both the clipboard call and the toast;
		// the message is the one the long-press listener was bound to.
		DeviceUtils.copyToClipboard(listener.holder.adapter.activity,
				listener.message.getCaption());
		Toast.makeText(listener.holder.adapter.activity, R.string.copied, Toast.LENGTH_LONG)
				.show();
	}
}
