/*
 * One listener handles the record dialog's three buttons by branching on the view id. The two tabs
 * swap their blue and black backgrounds to mark the selected tab and give the adapter the
 * activity's all or my records; the confirm button closes the dialog.
 */
package com.android.riches.creater.games.wishtree;

import android.view.View;
import android.widget.Button;

import com.android.riches.creater.R;

final class TabClickListener implements View.OnClickListener {
	final GameWishTree activity;
	private final Button allTab;
	private final Button mineTab;
	private final PrizeRecordAdapter adapter;

	TabClickListener(GameWishTree activity, Button allTab, Button mineTab, PrizeRecordAdapter adapter) {
		this.activity = activity;
		this.allTab = allTab;
		this.mineTab = mineTab;
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		// Any id other than these three cases does nothing.
		switch (v.getId()) {
		// 切换Tab：所有中奖记录
		case R.id.tv_order_all:
			this.allTab.setBackgroundResource(R.drawable.btn_bg_blue_left);
			this.mineTab.setBackgroundResource(R.drawable.btn_bg_black_right);
			this.adapter.setRecords(this.activity.allRecords);
			break;

		// 切换Tab：我的中奖记录
		case R.id.tv_order_mine:
			this.allTab.setBackgroundResource(R.drawable.btn_bg_black_left);
			this.mineTab.setBackgroundResource(R.drawable.btn_bg_blue_right);
			this.adapter.setRecords(this.activity.myRecords);
			break;

		// 关闭中奖记录Dialog
		case R.id.btn_wtp_sure:
			this.activity.dismissRecordDialog();
			break;
		}
	}
}
