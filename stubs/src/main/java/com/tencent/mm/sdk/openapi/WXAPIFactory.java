/*
 * Stands in for the WeChat open SDK. WeChat can't be had here: the stand-in finds no WeChat
 * app (package com.tencent.mm) on the device, so requests are not sent (sendReq answers false)
 * and no payment, share or sign-in happens. No answer of WeChat comes back: handleIntent delivers
 * nothing, whatever the intent carries.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public final class WXAPIFactory {

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new Api(context.getApplicationContext() != null ? context.getApplicationContext() : context);
	}

	private static final class Api implements IWXAPI {
		private final Context context;

		Api(Context context) {
			this.context = context;
		}

		@Override
		public boolean registerApp(String appId) {
			return isWXAppInstalled();
		}

		@Override
		public boolean isWXAppInstalled() {
			try {
				context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
				return true;
			} catch (PackageManager.NameNotFoundException e) {
				return false;
			}
		}

		@Override
		public boolean openWXApp() {
			Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
			if (intent == null) {
				return false;
			}
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			return true;
		}

		@Override
		public boolean sendReq(BaseReq req) {
			// WeChat is not reachable from here; a request is never delivered
			return false;
		}

		@Override
		public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
			// answers come only from WeChat, which is not here; an intent's extras are no answer
			return false;
		}
	}
}
