/*
 * Charge button of the message-7 dialog from VideoHandler; a click makes the activity's navigator
 * select tab 3, as ChargeDialogListener does.
 */
package com.android.riches.creater.video;

import android.content.DialogInterface;

final class NextChargeDialogListener implements DialogInterface.OnClickListener {
	final VideoController controller;

	NextChargeDialogListener(VideoController controller) {
		super();
		this.controller = controller;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		controller.activity.navigator.selectTab(3);
	}
}
