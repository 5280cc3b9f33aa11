/*
 * Stands in for the WeChat open SDK. WeChat can't be had here: the stand-in finds no WeChat
 * app (package com.tencent.mm) on the device, so requests are not sent (sendReq answers false)
 * and no payment, share or sign-in happens. No answer of WeChat comes back: handleIntent delivers
 * nothing, whatever the intent carries.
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
