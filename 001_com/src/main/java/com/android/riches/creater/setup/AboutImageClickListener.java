package com.android.riches.creater.setup;

import android.view.View;

/**
 * 关于页图标点击监听器：打开代理商网站
 */
final class AboutImageClickListener implements View.OnClickListener {

	final SetupManager owner;

	AboutImageClickListener(SetupManager setupManager) {
		this.owner = setupManager;
	}

	@Override
	public final void onClick(View v) {
		new WebsiteClickListener(owner, SupportInfo.getWebsite()).onClick(v);
	}
}
