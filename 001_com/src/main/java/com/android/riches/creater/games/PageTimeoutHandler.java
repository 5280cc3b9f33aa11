/*
 * Handles the delayed message 0 that ShareWebViewClient posts when a page starts, dismissing the
 * loading dialog after that delay unless the owner's WebView is null or no longer shown.
 */
package com.android.riches.creater.games;

import android.os.Handler;
import android.os.Message;

import com.android.riches.creater.utils.ProgressDialogUtils;

final class PageTimeoutHandler extends Handler {

	final ShareWebViewClient owner;
	
	PageTimeoutHandler(ShareWebViewClient owner) {
		this.owner = owner;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// 清空加载中的对话框
			if (owner.webView == null || !owner.webView.isShown()) // 如果没有显示了
				return;
			ProgressDialogUtils.dismissDialog();
			
			break;

		default:
			break;
		}
	}
}
