package com.android.riches.creater.setup;

import android.view.View;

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
		// The dialog is dismissed first, and then the stored text is passed to the activity's
		// message sender.
		setupManager.dismissDialog();
		setupManager.homeActivity.messageSender.send(message);
	}
}
