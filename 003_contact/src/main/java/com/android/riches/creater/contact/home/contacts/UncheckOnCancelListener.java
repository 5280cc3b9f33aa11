package com.android.riches.creater.contact.home.contacts;

import android.content.DialogInterface;

/**
 * Cancelling the hide question clears the hide box again.
 */
final class UncheckOnCancelListener implements DialogInterface.OnCancelListener {
	final HideContactCheckListener owner;

	UncheckOnCancelListener(HideContactCheckListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		owner.activity.hideBox.setChecked(false);
	}
}
