package com.android.riches.creater.wxapi;

import android.content.Context;

import com.android.riches.creater.share.ShareManager;

/**
 * Shares the page on show to WeChat friends, with the share text and link of the current class.
 */
public final class WechatHelper {

	public static void share(Context context) {
		ShareManager.openWxShareActivity();
	}
}
