package com.android.riches.creater.wxapi;

import android.content.Context;

/**
 * Opens WeChat from a class page's WeChat button; the same as {@link WxHelper#openWechat}.
 */
public final class WeChatLauncher {

	public static void open(Context context) {
		WxHelper.openWechat(context);
	}
}
