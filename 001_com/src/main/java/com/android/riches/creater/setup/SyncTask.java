/*
 * Fetches update info off the UI thread and reports through SetupManager's handler, delaying each
 * message by 1200 ms. A parsed result goes out as message 4. An empty response or a failed parse
 * sends message 3, but only for user requests. Message 0, which dismisses the progress dialog, is
 * sent last and only for user requests, so it is queued after message 4 or 3.
 */
package com.android.riches.creater.setup;

import android.os.Message;

final class SyncTask implements Runnable {
	final SetupManager outer;
	private final boolean fromUser;

	SyncTask(SetupManager manager, boolean showProgress) {
		outer = manager;
		fromUser = showProgress;
	}

	@Override
	public final void run() {
		// The response is checked by its length, so a missing reply has to arrive as an empty
		// string rather than null.
		String updateRespose = outer.infoLoader.buildUpdateRequest();
		if (updateRespose.length() > 0) {
			SetupInfo sInfo = UpdateChecker.parseUpdateInfo(updateRespose);
			if (sInfo != null) {
				Message msg = outer.handler.obtainMessage();
				msg.what = 4;
				msg.getData().putSerializable("data", sInfo);
				msg.getData().putBoolean("fromUser", fromUser);
				outer.handler.sendMessageDelayed(msg, 1200);
			} else {//is null
				if (fromUser) {
					outer.handler.sendEmptyMessageDelayed(3, 1200);
				}
			}
		} else {
			if (fromUser) {
				outer.handler.sendEmptyMessageDelayed(3, 1200);
			}
		}
		if (fromUser) {
			outer.handler.sendEmptyMessageDelayed(0, 1200);
		}
	}
}
