/*
 * Dispatches three message kinds that the controller's helpers post to it. Message 0 carries the
 * authorization code from MultiMmsAuthTask, message 1 reports that sending is done, and message 2
 * reports one recipient's result from SendResultHandler. The handler is bound to the looper of the
 * thread that constructs MmsSendController.
 */
package com.android.riches.creater.contact.home;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.riches.creater.contact.ContactChooserActivity;
import com.android.riches.creater.contact.R;
import com.android.riches.creater.contact.home.history.HistoryActivity;
import com.android.riches.creater.contact.home.mmsedit.MmsEditActivity;
import com.android.riches.creater.contact.util.ActivityHolder;

final class HomeHandler extends Handler {
	final MmsSendController owner;

	HomeHandler(MmsSendController controller) {
		super();
		owner = controller;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			owner.loadingHelper.dismissLoading();
			msg.getData().getString("text");
			owner.handleAuth(msg.arg1, msg.getData().getBoolean("isMMS"));
			break;
		case 1:
			// Moves the contact chooser and the history screen to their third tab (index 2), but
			// only where each screen exists.
			Toast.makeText(owner.activity, R.string.msgsend, Toast.LENGTH_LONG)
					.show();
			ContactChooserActivity cc = ActivityHolder.getContactChooser();
			if (cc != null) {
				cc.getTabHost().setCurrentTab(2);
			}

			HistoryActivity ha = ActivityHolder.getHistory();
			if (ha != null) {
				ha.switchTab(2);
			}
			break;
		case 2:
			msg.getData().getBoolean("result");
			final String tel = msg.getData().getString("tel");
			// Removes the recipient's number from the edit screen and refreshes history; either
			// screen may be absent, so each is null-checked.
			final MmsEditActivity ic = ActivityHolder.getMmsEditActivity();
			if (ic != null) {
				ic.removeHistory(tel);

			}

			final HistoryActivity dc = ActivityHolder.getHistory();
			if (dc != null) {
				dc.refresh();
			}

		}
	}
}
