package com.android.riches.creater.contact.home.contacts;

import android.content.DialogInterface;

/**
 * Confirms hiding: the list is built again without the contacts sent to in the last 24 hours.
 */
final class ConfirmMoveListener implements DialogInterface.OnClickListener {
	final HideContactCheckListener owner;

	ConfirmMoveListener(HideContactCheckListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.activity.adapter.refresh();
	}
}
