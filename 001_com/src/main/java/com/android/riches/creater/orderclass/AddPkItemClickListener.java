/*
 * Handles a tap on an order-class item: with no stored uid it shows a log-in hint toast; otherwise
 * it shows the loading dialog and runs AddPkRunnable for the tapped position on a new thread,
 * which reports back through the controller's handler.
 */
package com.android.riches.creater.orderclass;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.android.riches.creater.R;
import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.utils.ProgressDialogUtils;
import com.android.riches.creater.utils.ToastUtil;

final class AddPkItemClickListener implements AdapterView.OnItemClickListener {

	final OrderClassController owner;
	
	private AddPkItemClickListener(OrderClassController owner) {
		this.owner = owner;
	}

	/**
	 * The byte argument is ignored; this constructor only delegates to the private one.
	 */
	AddPkItemClickListener(OrderClassController owner, byte unused) {
		this(owner);
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 先检查登录
		if (PreferenceStore.getUuid(owner.activity).length() == 0) {
			ToastUtil.showToast(owner.activity, R.string.orderafterlog, Toast.LENGTH_LONG);
		} else {
			ProgressDialogUtils.showWithResId(owner.activity, R.string.loading, true);
			new Thread(new AddPkRunnable(this, position)).start(); // 提交数据
		}
	}
}
