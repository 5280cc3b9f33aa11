/*
 * Click handler that passes the SetupManager's homeActivity, cast to Context, to
 * WxHelper.openWechat; the clicked view is ignored.
 */
package com.android.riches.creater.setup;

import android.content.Context;
import android.view.View;

import com.android.riches.creater.wxapi.WxHelper;

/**
 * 微信点击监听器
 */
final class WechatClickListener implements View.OnClickListener {

	final SetupManager owner;

	WechatClickListener(SetupManager setupManager) {
		this.owner = setupManager;
	}

	@Override
	public final void onClick(View v) {
		WxHelper.openWechat((Context) owner.homeActivity);
	}
}
