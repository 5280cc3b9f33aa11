/*
 * Finishes the given InviteFriendsActivity whenever the view this listener is attached to is
 * clicked.
 */
package com.android.riches.creater.games;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
	final InviteFriendsActivity activity;
	FinishClickListener(InviteFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
