/*
 * Stands in for the WeChat open SDK. WeChat can't be had here: the stand-in finds no WeChat
 * app (package com.tencent.mm) on the device, so requests are not sent (sendReq answers false)
 * and no payment, share or sign-in happens. No answer of WeChat comes back: handleIntent delivers
 * nothing, whatever the intent carries.
 */
package com.tencent.mm.sdk.openapi;

public final class ConstantsAPI {
	public static final int COMMAND_SENDAUTH = 1;
	public static final int COMMAND_SENDMESSAGE_TO_WX = 2;
	public static final int COMMAND_PAY_BY_WX = 5;
}
