/*
 * Receives RecordLoader's results on the UI thread and acts only while the wish tree screen is
 * still showing. What 0 closes the progress dialog, what 1 shows a toast that no data was found,
 * and what 2 builds and shows the prize record dialog.
 */
package com.android.riches.creater.games.wishtree;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.android.riches.creater.R;
import com.android.riches.creater.utils.ProgressDialogUtils;
import com.android.riches.creater.utils.ToastUtil;

final class WishTreeHandler extends Handler {
	final GameWishTree activity;

	WishTreeHandler(GameWishTree activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// 如果仍处于WishTree页面，则关闭ProgressDialog
			if (this.activity.isHomeButtonShown()) {
				ProgressDialogUtils.dismissDialog();
			}

			break;

		case 1:
			// 如果仍处于WishTree页面，则显示"未找到中奖记录"
			if (this.activity.isHomeButtonShown()) {
				ToastUtil.show(this.activity, R.string.nodatafound, Toast.LENGTH_LONG);
			}

			break;

		case 2:
			// 如果仍处于WishTree页面并且正在加载中，则展示中奖记录
			if (this.activity.isHomeButtonShown() && ProgressDialogUtils.isDialogShowing()) {
				ProgressDialogUtils.dismissDialog();
				// Closes any earlier record dialog before building a new one, so
				// activity.recordDialog always refers to the dialog on screen.
				this.activity.dismissRecordDialog();

				// 加载Dialog布局、初始化组件
				View view = LayoutInflater.from(this.activity).inflate(R.layout.dialog_wishtree_prizerecord, null);
				Button tabAll = (Button) view.findViewById(R.id.tv_order_all);
				Button tabMy = (Button) view.findViewById(R.id.tv_order_mine);
				Button confirm = (Button) view.findViewById(R.id.btn_wtp_sure);
				ListView listPrizeRecords = (ListView) view.findViewById(R.id.lv_wtp);

				// 加载所有中奖记录
				PrizeRecordAdapter adapter = new PrizeRecordAdapter(this.activity);
				adapter.setRecords(this.activity.allRecords);
				listPrizeRecords.setAdapter(adapter);

				// 注册点击与列表滚动事件
				TabClickListener tabClickListener = new TabClickListener(this.activity, tabAll, tabMy, adapter);
				listPrizeRecords.setOnScrollListener(new RecordScrollListener(this.activity, adapter));
				confirm.setOnClickListener(tabClickListener);
				tabAll.setOnClickListener(tabClickListener);
				tabMy.setOnClickListener(tabClickListener);

				// 显示中奖记录对话框
				this.activity.recordDialog = new Dialog(this.activity, R.style.dialogThemeNoBg);
				this.activity.recordDialog.setContentView(view);
				this.activity.recordDialog.show();
			}
			break;
		}
	}
}
