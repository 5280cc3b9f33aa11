/*
 * Positive button of the message-6 dialog for classes whose type is not "0"; it opens the
 * activity's share dialog, passing null first.
 */
package com.android.riches.creater.video;

import android.content.DialogInterface;

final class MemberRegisterListener implements DialogInterface.OnClickListener {
	final VideoController controller;

	MemberRegisterListener(VideoController controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		controller.activity.shareManager.showShareDialog(null, controller.activity);
	}
}
