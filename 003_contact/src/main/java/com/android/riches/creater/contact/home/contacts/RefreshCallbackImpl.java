/*
 * After a refresh, expands the first group, updates the activity state, then dismisses the
 * progress display.
 */
package com.android.riches.creater.contact.home.contacts;

final class RefreshCallbackImpl implements RefreshCallback {
	final ContactActivity activity;
	
	RefreshCallbackImpl(ContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh() {
		activity.list.expandGroup(0);
		activity.refreshState();
		activity.progressHelper.dismissProgress();
	}
}
