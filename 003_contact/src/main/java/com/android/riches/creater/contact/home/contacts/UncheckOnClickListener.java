package com.android.riches.creater.contact.home.contacts;

import android.content.DialogInterface;

/**
 * Declining to hide clears the hide box again.
 */
final class UncheckOnClickListener implements DialogInterface.OnClickListener {
	final HideContactCheckListener owner;

	UncheckOnClickListener(HideContactCheckListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.activity.hideBox.setChecked(false);
	}
}
