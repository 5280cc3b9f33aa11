/*
 * Neutral button of the member dialog that VideoHandler shows for message 6; a click makes the
 * activity's navigator select tab 3.
 */
package com.android.riches.creater.video;

import android.content.DialogInterface;

final class ChargeDialogListener implements DialogInterface.OnClickListener {
	final VideoController controller;

	ChargeDialogListener(VideoController controller) {
		super();
		this.controller = controller;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		controller.activity.navigator.selectTab(3);
	}
}
