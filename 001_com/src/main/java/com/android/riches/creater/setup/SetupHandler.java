/*
 * Turns message codes from worker threads into UI work on the looper of the thread that built
 * SetupManager. That work is dismissing progress dialogs, showing result toasts and handing parsed
 * update info to UpdateChecker.
 */
package com.android.riches.creater.setup;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.riches.creater.R;
import com.android.riches.creater.utils.ProgressDialogUtils;
import com.android.riches.creater.utils.ToastUtil;

final class SetupHandler extends Handler {
	final SetupManager outer;

	SetupHandler(SetupManager manager) {
		outer = manager;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		// Progress is dismissed only while the setup layout is shown. Either way the case ends at
		// the break below, so it never falls into case 1.
		case 0: {
			if (outer.homeActivity.setupLayout.isShown()) {
				ProgressDialogUtils.dismissDialog();
				break;
			}
		}
			break;
		case 1:
			ToastUtil.show(outer.homeActivity, R.string.fbsuccess, Toast.LENGTH_LONG);
			break;
		case 2:
			ToastUtil.show(outer.homeActivity, R.string.fbfailure, Toast.LENGTH_LONG);
			break;
		case 3:
			ToastUtil.show(outer.homeActivity, R.string.readfail, Toast.LENGTH_LONG);
			break;
		case 4: {//check update info
			// SyncTask packs the parsed SetupInfo under "data" and its fromUser flag under
			// "fromUser"; a missing flag reads as false.
			SetupInfo sInfo = (SetupInfo) msg.getData().getSerializable("data");
			boolean showProgress = msg.getData().getBoolean("fromUser", false);
			outer.infoLoader.handleUpdateResult(sInfo, showProgress);
		}
			break;
		case 5:
			ToastUtil.show(outer.homeActivity, R.string.alipaysuc, Toast.LENGTH_LONG);
			break;
		case 6:
			// A successful submit also closes the manager's custom dialog through dismissDialog;
			// the failure case below leaves that dialog open.
			outer.dismissDialog();
			ProgressDialogUtils.dismissDialog();
			ToastUtil.show(outer.homeActivity, R.string.submitsuc, Toast.LENGTH_LONG);
			break;
		case 7:
			ProgressDialogUtils.dismissDialog();
			ToastUtil.show(outer.homeActivity, R.string.submitfail, Toast.LENGTH_LONG);
			break;
		}
	}
}
