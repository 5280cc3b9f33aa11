package com.android.riches.creater.utils;

import android.content.DialogInterface;

/**
 * "Cancel" of the exit dialog: closes the dialog only.
 */
final class CancelDialogListener implements DialogInterface.OnClickListener {

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
