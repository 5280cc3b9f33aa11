package com.android.riches.creater;

import android.os.Bundle;
import android.widget.Toast;

import com.android.riches.creater.idata.Activitys;
import com.android.riches.creater.region.OpenLoginCallback;
import com.android.riches.creater.utils.ToastUtil;

/**
 * Stand-in for the Weibo open login screen (the Weibo SDK is not to be had): no one can sign in
 * here, so it gives no open id to the callback, says so and closes.
 */
public class RequestMessageActivity extends Activitys {

	/** Receives the open id of a signed-in Weibo user. */
	public static OpenLoginCallback shareCallback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ToastUtil.show(this, R.string.weibologinnone, Toast.LENGTH_LONG);
		shareCallback = null;
		finish();
	}
}
