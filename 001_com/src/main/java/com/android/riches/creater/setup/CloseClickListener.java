/*
 * Click handler that only calls dismissDialog on its SetupManager, closing the current dialog.
 */
package com.android.riches.creater.setup;

import android.view.View;

/**
 * 退出点击监听器
 */
final class CloseClickListener implements View.OnClickListener {

	final SetupManager owner;

	CloseClickListener(SetupManager setupManager) {
		this.owner = setupManager;
	}

	@Override
	public final void onClick(View v) {
		owner.dismissDialog();
	}
}
