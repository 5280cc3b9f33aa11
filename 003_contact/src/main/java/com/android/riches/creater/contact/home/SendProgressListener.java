/*
 * Updates the send list's title as sending goes on. The title shows the total row count and how
 * many have been sent, in MMS or e-mail wording.
 */
package com.android.riches.creater.contact.home;

import com.android.riches.creater.contact.R;

final class SendProgressListener implements com.android.riches.creater.contact.home.mmsedit.ProgressListener {
	final MmsSendController owner;
	private final boolean isMms;

	SendProgressListener(MmsSendController controller, boolean mms) {
		owner = controller;
		isMms = mms;
	}

	@Override
	public final void onProgress(int sentCount) {
		// The update is skipped once the list has been dismissed or hidden.
		if (owner.sendListDialog != null && owner.sendListDialog.isShowing()) {
			owner.sendListDialog.setTitle(owner.activity.getString(
					isMms ? R.string.multisendedtip : R.string.multisendedemailtip,
					String.valueOf(owner.listAdapter.getCount()),
					String.valueOf(sentCount)));
		}
	}
}
