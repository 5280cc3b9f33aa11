/*
 * Runs on the UI thread after LoadContactsTask; results reach the adapter only while the loading
 * dialog is still showing, so a dialog already dismissed or cancelled drops them.
 */
package com.android.riches.creater.games;

import com.android.riches.creater.utils.ProgressDialogUtils;

import java.util.ArrayList;

final class UpdateContactsUiTask implements Runnable {

	final LoadContactsTask parent;
	private final ArrayList tels;
	private final ArrayList contactItems;
	
	UpdateContactsUiTask(LoadContactsTask parent, ArrayList tels, ArrayList contactItems) {
		this.parent = parent;
		this.tels = tels;
		this.contactItems = contactItems;
	}
	
	@Override
	public final void run() {
		if (ProgressDialogUtils.isDialogShowing()) { // 等待对话框移除成功之后
		    ProgressDialogUtils.dismissDialog();
		    
			// Also skipped when the list view is gone or hidden.
			if (parent.parent.activity.listView == null 
					|| !parent.parent.activity.listView.isShown()) {
				return;
			}
			parent.parent.activity.adapter.updateData(tels, contactItems);
		}
	}
}
