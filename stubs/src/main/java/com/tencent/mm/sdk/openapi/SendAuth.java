/*
 * Stands in for the WeChat open SDK. WeChat can't be had here: the stand-in finds no WeChat
 * app (package com.tencent.mm) on the device, so requests are not sent (sendReq answers false)
 * and no payment, share or sign-in happens. handleIntent reads a response that WeChat would hand
 * back to the app's entry activities (extras _wxapi_baseresp_errcode, _wxapi_command_type,
 * _wxapi_sendauth_resp_token) and passes it on.
 */
package com.tencent.mm.sdk.openapi;

public final class SendAuth {
	public static final class Req extends BaseReq {
		public String scope;
		public String state;

		@Override
		public int getType() {
			return ConstantsAPI.COMMAND_SENDAUTH;
		}
	}

	public static final class Resp extends BaseResp {
		public String code;
	}
}
