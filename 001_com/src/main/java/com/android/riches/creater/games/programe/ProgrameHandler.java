/*
 * UI-thread message handler for the publishing screen; background tasks and upload callbacks post
 * here by code. Code 0 closes the progress dialog, 1 and 2 report submit failure and success, 3
 * fills an image field, 4 opens a preview, and 5 reports an update success. Codes 2, 4 and 5 act
 * on the screen only while ActivityStack still holds a GameToolPrograme.
 */
package com.android.riches.creater.games.programe;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.riches.creater.R;
import com.android.riches.creater.utils.ActivityStack;
import com.android.riches.creater.utils.ProgressDialogUtils;
import com.android.riches.creater.utils.ToastUtil;

final class ProgrameHandler extends Handler {
	final GameToolPrograme activity;

	ProgrameHandler(final GameToolPrograme programeActivity) {
		activity = programeActivity;
	}

	@Override
	public void handleMessage(final Message msg) {
		final Bundle data;
		int actiontype = msg.what;
		switch (actiontype) {
		case 0:
			ProgressDialogUtils.dismissDialog();
			break;
		case 1:
			ToastUtil.show(activity, R.string.submitfail, Toast.LENGTH_LONG);
			break;
		case 2:
			if (ActivityStack.hasGameToolPrograme()) {
				ToastUtil.show(activity, R.string.submitsuc, Toast.LENGTH_LONG);
				// The Bundle keys match those set by ProgrameSendTask for code 2 and by
				// ProgrameUpdateTask for code 5.
				data = msg.getData();
				GameToolPrograme.showPublishSuccess(activity, data.getString("shareIconUrl"),
						data.getString("url"),
						data.getString("title"), data.getString("content"));
			}
			break;
		case 3:
			Bundle bundle = msg.getData();
			int index = bundle.getInt("index", 0);
			// Slots 1, 2 and 3 match the chooseImage calls in ProgrameClickHandler; other
			// values, including the default 0, are ignored.
			if (index == 3) {
				activity.shareImgView.setText(bundle.getString("uuid"));
			} else if (index == 1) {
				activity.imgView.setText(bundle.getString("uuid"));
			} else if (index == 2) {
				activity.imgView2.setText(bundle.getString("uuid"));
			}
			break;
		case 4:
			if (ActivityStack.hasGameToolPrograme()) {
				String url = msg.getData().getString("url");
				GameToolPrograme.showPreview(activity, url);
			}
			break;
		case 5:
			// Unlike code 2, the toast is shown before the ActivityStack check.
			ToastUtil.show(activity, R.string.submitsuc, Toast.LENGTH_LONG);
			if (ActivityStack.hasGameToolPrograme()) {
				data = msg.getData();
				GameToolPrograme.showPublishSuccess(activity, data.getString("shareIconUrl"),
						data.getString("url"),
						data.getString("title"), data.getString("content"));
			}
			break;
		}
	}
}
