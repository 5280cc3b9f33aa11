/*
 * Finishes the given InviteFriendsActivity when the attached dialog is cancelled, so backing out
 * of the dialog also closes the screen.
 */
package com.android.riches.creater.games;

import android.content.DialogInterface;

final class FinishOnCancelListener implements DialogInterface.OnCancelListener {
	final InviteFriendsActivity activity;

	FinishOnCancelListener(InviteFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.finish();
	}
}
