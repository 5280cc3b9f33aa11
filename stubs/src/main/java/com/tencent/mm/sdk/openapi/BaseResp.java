/*
 * Stands in for the WeChat open SDK. WeChat can't be had here: the stand-in finds no WeChat
 * app (package com.tencent.mm) on the device, so requests are not sent (sendReq answers false)
 * and no payment, share or sign-in happens. No answer of WeChat comes back: handleIntent delivers
 * nothing, whatever the intent carries.
 */
package com.tencent.mm.sdk.openapi;

public class BaseResp {
	public static final class ErrCode {
		public static final int ERR_OK = 0;
		public static final int ERR_COMM = -1;
		public static final int ERR_USER_CANCEL = -2;
		public static final int ERR_SENT_FAILED = -3;
		public static final int ERR_AUTH_DENIED = -4;
	}

	public int errCode;
}
