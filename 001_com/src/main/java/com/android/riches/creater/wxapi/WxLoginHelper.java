package com.android.riches.creater.wxapi;

import android.app.Activity;
import android.content.Intent;

import com.android.riches.creater.R;
import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.region.OpenLoginCallback;

/**
 * Signs in with WeChat: a stored open id is used again when allowed, else WXEntryActivity asks
 * WeChat and hands the id to the callback.
 */
public final class WxLoginHelper {
	private final Activity activity;

	public WxLoginHelper(Activity activity) {
		this.activity = activity;
	}

	public final void login(OpenLoginCallback callback, boolean useCache) {
		String openId = PreferenceStore.getOpenId(activity);
		if (useCache && openId != null && openId.length() > 0) {
			callback.onOpenId(openId);
			return;
		}
		WXEntryActivity.loginCallback = callback;
		Intent intent = new Intent(activity, WXEntryActivity.class);
		intent.putExtra("loginByWX", true);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.anim_alpha_show4slow, R.anim.anim_alpha_dis4slow);
	}
}
