/*
 * Handles the toolbar. Buttons bt1 to bt5 move the pager to pages 0 to 4 and highlight the same
 * tab index, and bt_share opens a share dialog with a fixed message. Ids not listed are ignored.
 */
package com.android.riches.creater.games.constellation;

import android.view.View;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.utils.ActivityStack;

final class ToolbarClickListener implements View.OnClickListener {
	final OneConsActivity activity;

	private ToolbarClickListener(OneConsActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument is ignored; this constructor only forwards to the private one.
	 */
	ToolbarClickListener(OneConsActivity activity, byte unused) {
		this(activity);
	}

	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.bt1:
			// Every bt case passes the same index to setCurrentItem and highlightTab, so adding a
			// page means adding a matching case with its own index.
			activity.pager.setCurrentItem(0);
			OneConsActivity.highlightTab(activity, 0);
			break;

		case R.id.bt2:
			activity.pager.setCurrentItem(1);
			OneConsActivity.highlightTab(activity, 1);
			break;

		case R.id.bt3:
			activity.pager.setCurrentItem(2);
			OneConsActivity.highlightTab(activity, 2);
			break;

		case R.id.bt4:
			activity.pager.setCurrentItem(3);
			OneConsActivity.highlightTab(activity, 3);
			break;

		case R.id.bt5:
			activity.pager.setCurrentItem(4);
			OneConsActivity.highlightTab(activity, 4);
			break;

		case R.id.bt_share:
			// Sharing goes through the home activity's shareManager; with no HomeActivity found,
			// the tap does nothing.
			HomeActivity homeActivity = ActivityStack.findHomeActivity();
			if (homeActivity != null) {
				homeActivity.shareManager.showShareDialog(
						"运程宝，为你提供运势分析，不管是事业、爱情、健康等，都能找到你想要看的运势。还在等什么，赶紧点击下载吧！",
						activity);
			}
			break;

		}
	}
}
