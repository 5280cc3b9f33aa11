package com.android.riches.creater.buyzmr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.riches.creater.R;
import com.android.riches.creater.alipay.AlipayActivity;
import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.idata.Activitys;
import com.android.riches.creater.idata.ApiUrls;
import com.android.riches.creater.utils.DeviceUtils;
import com.android.riches.creater.utils.HttpUtils;
import com.android.riches.creater.utils.ProgressDialogUtils;
import com.android.riches.creater.utils.ToastUtil;

import org.json.JSONArray;

import java.util.HashMap;

/**
 * Becoming a zmr (keeper of an own shop): what it gives and its price; the chosen shop name is
 * paid on the buy screen (which 5), then {@link #pay} has the server check the payment.
 */
public class BuyZmrActivity extends Activitys {
	static String shopName = "";
	private EditText nameEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_buyzmr);
		((TextView) findViewById(R.id.tv_buyzmr_intro)).setText(DeviceUtils.convertChinese(
				getString(R.string.buyzmrintro, DeviceUtils.getAppName(this), getString(R.string.howMuchZmr))));
		nameEdit = (EditText) findViewById(R.id.et_buyzmr_name);
		findViewById(R.id.btn_buyzmr_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.btn_buyzmr_buy).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				buy();
			}
		});
	}

	final void buy() {
		if (PreferenceStore.getUuid(this).length() == 0) {
			ToastUtil.show(this, R.string.nologinpay, 1);
			return;
		}
		String name = nameEdit.getText().toString().trim();
		if (name.length() == 0) {
			ToastUtil.show(this, R.string.inputshopname, 1);
			return;
		}
		shopName = name;
		Intent intent = new Intent(this, AlipayActivity.class);
		intent.putExtra("which", 5);
		intent.putExtra("productName", getString(R.string.zmrname));
		intent.putExtra("productPrice", getString(R.string.howMuchZmr));
		startActivity(intent);
	}

	/** After an Alipay payment: the server checks it; the handler hears 0 (paid) or 1 (not). */
	public static void pay(final Context context, final Handler handler, final String howMuch, final String tradeNo) {
		ProgressDialogUtils.showWithResId(context, R.string.charging, false);
		new Thread(new Runnable() {
			@Override
			public void run() {
				HashMap form = new HashMap();
				form.put("uid", PreferenceStore.getUuid(context));
				form.put("proId", "zmr");
				form.put("shopname", shopName);
				form.put("howMuch", howMuch);
				form.put("out_trade_no", tradeNo);
				form.put("paytype", "alipay");
				int success = 0;
				try {
					success = new JSONArray(HttpUtils.postFormWithRetry(ApiUrls.productPayUrl, form).trim())
							.getJSONObject(0).optInt("success");
				} catch (Exception e) {
					e.printStackTrace();
				}
				handler.sendEmptyMessage(success == 1 ? 0 : 1);
			}
		}).start();
	}
}
