/*
 * Receives a list of persons through WishTreeCallback and starts a LoadContactsTask on a new
 * thread, passing this listener and the list.
 */
package com.android.riches.creater.games;

import java.util.List;

final class WishTreeResultListener implements WishTreeCallback {
	final InviteFriendsActivity activity;

	WishTreeResultListener(InviteFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(List persons) {
		LoadContactsTask loader = new LoadContactsTask(this, persons);
		new Thread(loader).start();
	}
}
