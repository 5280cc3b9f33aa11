/*
 * Click handler that only asks its MmsSendController to dismiss the send list.
 */
package com.android.riches.creater.contact.home;

import android.view.View;

final class HomeClickListener implements View.OnClickListener {

	final MmsSendController owner;

	HomeClickListener(MmsSendController controller) {
		owner = controller;
	}

	@Override
	public final void onClick(View v) {
		owner.dismissSendList();
	}
}
