package com.android.riches.creater.wxapi;

import android.content.Context;

import com.android.riches.creater.R;
import com.android.riches.creater.utils.DeviceUtils;
import com.android.riches.creater.utils.ToastUtil;

/**
 * Following the official account: its name is copied for the WeChat search, then WeChat opens.
 */
public final class WxFollowHelper {

	public static void followAccount(Context context) {
		DeviceUtils.copyToClipboard(context, context.getString(R.string.wxaccount));
		ToastUtil.showToast(context, context.getString(R.string.wxaccountcopied, context.getString(R.string.wxaccount)), 1);
		WxHelper.openWechat(context);
	}
}
