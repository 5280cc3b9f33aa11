/*
 * Runs on a worker thread. It fetches prize records twice from the same endpoint, parses both
 * responses into the activity's lists, and posts the outcome to the activity's handler.
 */
package com.android.riches.creater.games.wishtree;

import java.util.HashMap;

import app.launcher.AppConfig;
import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.idata.ApiUrls;
import com.android.riches.creater.utils.HttpUtils;

final class RecordLoader implements Runnable {
	final GameWishTree activity;

	RecordLoader(GameWishTree activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		HashMap params = new HashMap();

		// 先请求所有中奖记录，再附加uid请求我的中奖记录
		params.put("userId", AppConfig.getRawAgentId());
		String allRecordResponse = HttpUtils.postFormWithRetry(ApiUrls.WISH_PRIZE_RECORDS, params);

		// The same map is reused, so the second request sends userId plus uid; adding uid only
		// after the first post keeps the first request for all records.
		params.put("uid", PreferenceStore.getUuid(this.activity));
		String myRecordResponse = HttpUtils.postFormWithRetry(ApiUrls.WISH_PRIZE_RECORDS, params);

		this.activity.allRecords = RecordParser.parseRecords(allRecordResponse);
		this.activity.myRecords = RecordParser.parseRecords(myRecordResponse);

		// A non-empty all list sends what 2, which shows the dialog. Otherwise it sends what 1
		// (the no-data toast) and then what 0 (close the progress dialog), both after 400 ms;
		// equal delays keep the order they were sent in.
		if (this.activity.allRecords.size() > 0) {
			this.activity.handler.sendEmptyMessageDelayed(2, 400);
		} else {
			this.activity.handler.sendEmptyMessageDelayed(1, 400);
			this.activity.handler.sendEmptyMessageDelayed(0, 400);
		}
	}
}
