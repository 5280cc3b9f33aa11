/*
 * Applies background load results on the handler's thread and drives the loading indicator.
 * Message 0 brings team and contact lists from LoadDataRunnable into the adapter, then notifies
 * the callback. Message 2 shows a loading progress and schedules message 1, which dismisses it,
 * one second later.
 */
package com.android.riches.creater.contact.home.contacts;

import android.os.Handler;
import android.os.Message;

import com.android.riches.creater.contact.R;

import java.util.ArrayList;

final class RefreshHandler extends Handler {
	final ContactsAdapter owner;

	RefreshHandler(ContactsAdapter owner) {
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message msg) {
		ArrayList teams = null;
		ArrayList contacts = null;
		switch (msg.what) {
		case 0:
			teams = (ArrayList) msg.getData().getSerializable("teams");
			contacts = (ArrayList) msg.getData().getSerializable("contacts");
			ContactsAdapter.updateData(owner, teams, contacts);
			owner.contactManager.dismissProgress();
			// callback can be unset, so it is checked before the call.
			if (owner.callback != null) {
				owner.callback.onRefresh();
			}
			break;
		case 1:
			ContactsAdapter.dismissLoading(owner);
			break;
		case 2:
			owner.contactManager.showProgress(owner.activity.getString(R.string.loading), false);
			owner.refreshHandler.sendEmptyMessageDelayed(1, 1000L);
		default:
			break;
		}
	}
}
