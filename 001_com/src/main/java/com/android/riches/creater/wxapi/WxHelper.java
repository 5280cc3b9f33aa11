package com.android.riches.creater.wxapi;

import android.content.Context;

import com.android.riches.creater.R;
import com.android.riches.creater.utils.ToastUtil;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * The app's link to WeChat: its app id and the opened API.
 */
public final class WxHelper {
	public static final String APP_ID = "wx0a1b2c3d4e5f6a7b";

	public static IWXAPI getApi(Context context) {
		IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID);
		api.registerApp(APP_ID);
		return api;
	}

	/** Opens WeChat, or tells that it is not installed. */
	public static boolean openWechat(Context context) {
		if (!getApi(context).openWXApp()) {
			ToastUtil.show(context, R.string.wxnotinstalled, 1);
			return false;
		}
		return true;
	}
}
