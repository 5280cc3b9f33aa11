package com.android.riches.creater.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.android.riches.creater.R;
import com.android.riches.creater.alipay.AlipayActivity;
import com.android.riches.creater.idata.Activitys;
import com.android.riches.creater.setup.SetupManager;
import com.android.riches.creater.utils.ActivityStack;
import com.android.riches.creater.utils.Md5Util;
import com.android.riches.creater.utils.ToastUtil;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.PayReq;

/**
 * Pays by WeChat and hears WeChat's answer. A finished payment is checked with the server
 * through the pay query, as an Alipay one is.
 */
public class WXPayEntryActivity extends Activitys implements IWXAPIEventHandler {
	static String lastPrice = "";
	static String lastOrderNo = "";
	private IWXAPI api;

	/** Sends the pay request; false when WeChat could not take it. */
	public static boolean pay(Activity activity, String name, String price, String orderNo) {
		IWXAPI api = WxHelper.getApi(activity);
		if (!api.isWXAppInstalled()) {
			return false;
		}
		lastPrice = price;
		lastOrderNo = orderNo;
		PayReq req = new PayReq();
		req.appId = WxHelper.APP_ID;
		req.partnerId = "1900000000";
		req.prepayId = orderNo;
		req.nonceStr = String.valueOf(System.nanoTime());
		req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
		req.packageValue = "Sign=WXPay";
		req.sign = Md5Util.md5("appid=" + req.appId + "&body=" + name + "&noncestr=" + req.nonceStr
				+ "&package=" + req.packageValue + "&partnerid=" + req.partnerId + "&prepayid=" + req.prepayId
				+ "&timestamp=" + req.timeStamp + "&total_fee=" + price);
		return api.sendReq(req);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WxHelper.getApi(this);
		if (!api.handleIntent(getIntent(), this)) {
			finish();
		}
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		AlipayActivity alipay = ActivityStack.findAlipayActivity();
		if (resp.errCode == BaseResp.ErrCode.ERR_OK && alipay != null) {
			SetupManager.saveLoginInfo(alipay, alipay.resultHandler, lastPrice, lastOrderNo);
		} else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
			ToastUtil.show(this, R.string.wxpaycancel, 1);
		} else {
			ToastUtil.show(this, R.string.wxpayfail, 1);
		}
		finish();
	}
}
