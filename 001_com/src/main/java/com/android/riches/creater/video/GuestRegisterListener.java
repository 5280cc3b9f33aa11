package com.android.riches.creater.video;

import android.content.DialogInterface;

/**
 * Positive button of the dialog from message 6 for a type "0" class. It opens
 * the share dialog.
 */
final class GuestRegisterListener implements DialogInterface.OnClickListener {
	final VideoController controller;

	GuestRegisterListener(VideoController controller) {
		super();
		this.controller = controller;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		controller.activity.shareManager.showShareDialog(null, controller.activity);
	}

}
