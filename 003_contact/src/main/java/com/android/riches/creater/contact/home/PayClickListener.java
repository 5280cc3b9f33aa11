/*
 * Opens the payment screen of the companion package with payType 4, then leaves the send flow
 * through closeScreen.
 */
package com.android.riches.creater.contact.home;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;

final class PayClickListener implements android.content.DialogInterface.OnClickListener {
	final MmsSendController owner;

	PayClickListener(MmsSendController controller) {
		owner = controller;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent i = new Intent();
		i.putExtra("payType", 4);
		i.setComponent(new ComponentName(
				"com.android.riches.creater",
				"com.android.riches.creater.alipay.AlipayActivity"));
		owner.activity.startActivity(i);
		owner.closeScreen();
	}
}
