/*
 * Dialog button handler that copies the trimmed EditText text into the given MmsSendAdapter at the
 * stored position.
 */
package com.android.riches.creater.contact.home;

import android.content.DialogInterface;
import android.widget.EditText;

import com.android.riches.creater.contact.home.mmsedit.MmsSendAdapter;

final class InputConfirmListener implements DialogInterface.OnClickListener {
	private final MmsSendAdapter entry;
	private final EditText input;
	final MmsSendController owner;
	private final int position;

	InputConfirmListener(MmsSendController controller, EditText editText,
			MmsSendAdapter entry, int position) {
		owner = controller;
		input = editText;
		this.entry = entry;
		this.position = position;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		CharSequence text = input.getText().toString().trim();
		// Blank or whitespace-only input leaves the item unchanged; "  hi " is stored as "hi".
		if (text.length() > 0) {
			entry.setItemText(position, text.toString());
		}
	}

}
