package com.android.riches.creater.wxapi;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.android.riches.creater.R;
import com.android.riches.creater.idata.Activitys;
import com.android.riches.creater.idata.ApiUrls;
import com.android.riches.creater.region.OpenLoginCallback;
import com.android.riches.creater.share.ShareManager;
import com.android.riches.creater.utils.HttpUtils;
import com.android.riches.creater.utils.ToastUtil;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.SendAuth;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

/**
 * WeChat's entry: shares a web page to a friend or to the moments (extras share, toCircle,
 * title, content, url, bmpUrl, resBmpId; type 2 takes the current class's share text), signs in
 * (extra loginByWX; the open id goes to loginCallback) and hears WeChat's answers.
 */
public class WXEntryActivity extends Activitys implements IWXAPIEventHandler {
	/** Hears the open id of a WeChat sign-in; set before the entry is started. */
	public static OpenLoginCallback loginCallback;
	private IWXAPI api;
	private boolean toCircle;
	private String title;
	private String content;
	private String url;

	final Handler thumbHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			sendShare((byte[]) msg.obj);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WxHelper.getApi(this);
		if (api.handleIntent(getIntent(), this)) {
			return;
		}
		if (getIntent().getBooleanExtra("loginByWX", false)) {
			SendAuth.Req req = new SendAuth.Req();
			req.scope = "snsapi_userinfo";
			req.state = "login";
			if (!api.sendReq(req)) {
				ToastUtil.show(this, R.string.wxnotinstalled, 1);
				finish();
			}
		} else if (getIntent().getBooleanExtra("share", false)) {
			share();
		} else {
			finish();
		}
	}

	private void share() {
		toCircle = getIntent().getBooleanExtra("toCircle", false);
		final int resBmpId = getIntent().getIntExtra("resBmpId", -1);
		String bmpUrl = getIntent().getStringExtra("bmpUrl");
		if (getIntent().getIntExtra("type", 3) == 2) {
			HashMap params = ShareManager.getShareParams();
			content = (String) params.get("TEXT");
			title = params.get("CLSSSSHARETITLE") != null ? (String) params.get("CLSSSSHARETITLE") : content;
			url = (String) params.get("URL");
			bmpUrl = params.get("CLSSSSHAREICON") != null ? (String) params.get("CLSSSSHAREICON") : ApiUrls.defaultIcon;
		} else {
			title = getIntent().getStringExtra("title");
			content = getIntent().getStringExtra("content");
			url = getIntent().getStringExtra("url");
		}
		if (!api.isWXAppInstalled()) {
			ToastUtil.show(this, R.string.wxnotinstalled, 1);
			finish();
			return;
		}
		final String imageUrl = bmpUrl;
		// the thumb is fetched off the UI thread, then the share goes out on it
		new Thread(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				if (resBmpId != -1) {
					bitmap = BitmapFactory.decodeResource(getResources(), resBmpId);
				} else if (imageUrl != null) {
					byte[] data = HttpUtils.downloadBytes(imageUrl);
					if (data != null) {
						bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
					}
				}
				byte[] thumb = null;
				if (bitmap != null) {
					Bitmap scaled = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					scaled.compress(Bitmap.CompressFormat.PNG, 100, out);
					thumb = out.toByteArray();
				}
				thumbHandler.obtainMessage(0, thumb).sendToTarget();
			}
		}).start();
	}

	final void sendShare(byte[] thumb) {
		WXWebpageObject page = new WXWebpageObject();
		page.webpageUrl = url;
		WXMediaMessage message = new WXMediaMessage(page);
		message.title = title;
		message.description = content;
		message.thumbData = thumb;
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = "webpage" + System.currentTimeMillis();
		req.message = message;
		req.scene = toCircle ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
		if (!api.sendReq(req)) {
			ToastUtil.show(this, R.string.sharefail, 1);
			finish();
		}
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		if (resp instanceof SendAuth.Resp) {
			if (loginCallback != null) {
				loginCallback.onOpenId(resp.errCode == BaseResp.ErrCode.ERR_OK ? ((SendAuth.Resp) resp).code : null);
			}
		} else if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
			ToastUtil.show(this, R.string.sharesuc, 1);
		} else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
			ToastUtil.show(this, R.string.sharecancel, 1);
		} else {
			ToastUtil.show(this, R.string.sharefail, 1);
		}
		finish();
	}
}
