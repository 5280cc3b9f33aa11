package com.android.riches.creater.setup;

import android.view.View;

import com.android.riches.creater.utils.DeviceUtils;

/**
 * 关于页分享点击监听器
 */
final class MessageClickListener implements View.OnClickListener {

	/**
	 * 短信
	 */
	private final String message;

	final SetupManager setupManager;

	MessageClickListener(SetupManager setupManager, String message) {
		this.setupManager = setupManager;
		this.message = message;
	}

	@Override
	public final void onClick(View v) {
		// The dialog is dismissed first, and then the stored text is handed to the text sender.
		setupManager.dismissDialog();
		DeviceUtils.sendText(setupManager.homeActivity, message);
	}
}
