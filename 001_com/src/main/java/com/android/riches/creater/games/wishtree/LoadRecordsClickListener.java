/*
 * Starts loading prize records when the home button is tapped: it shows a tip toast and a loading
 * progress dialog, then runs RecordLoader on a new thread so the network calls stay off the UI
 * thread.
 */
package com.android.riches.creater.games.wishtree;

import android.view.View;
import android.widget.Toast;

import com.android.riches.creater.R;
import com.android.riches.creater.utils.ProgressDialogUtils;
import com.android.riches.creater.utils.ToastUtil;

final class LoadRecordsClickListener implements View.OnClickListener {
	final GameWishTree activity;

	LoadRecordsClickListener(GameWishTree activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// 响应加载中奖记录
		ToastUtil.show(this.activity, R.string.prizerecordtip, Toast.LENGTH_LONG);
		ProgressDialogUtils.showWithResId(this.activity, R.string.loading, true);
		new Thread(new RecordLoader(this.activity)).start();
	}
}
