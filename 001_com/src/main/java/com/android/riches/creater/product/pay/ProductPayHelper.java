package com.android.riches.creater.product.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.alipay.AlipayActivity;
import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.idata.ApiUrls;
import com.android.riches.creater.product.index.GoodsItem;
import com.android.riches.creater.product.index.Product;
import com.android.riches.creater.product.index.PropertyTags;
import com.android.riches.creater.product.index.PropertyText;
import com.android.riches.creater.product.order.OrderNumbers;
import com.android.riches.creater.utils.HttpUtils;
import com.android.riches.creater.utils.ProgressDialogUtils;
import com.android.riches.creater.utils.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * The buy screen of a shop product (from the details, payMode 1, or from the stored goods,
 * payMode 2): the order in words and the receiver's name, phone and address. It is paid by
 * Alipay (the buy screen with which 4, or 3 for a service) or with points; either way the server
 * decides whether the order is paid (productpay), and the answer goes to the given handler
 * (0 paid, 1 not).
 */
public final class ProductPayHelper {
	public static int payMode;
	/** The order being paid: the fields sent with the pay report. */
	static HashMap pendingOrder = new HashMap();
	final HomeActivity activity;
	private TextView summaryText;
	private EditText nameEdit;
	private EditText telEdit;
	private EditText addrEdit;
	private Button submitButton;
	boolean useCfb;
	String serviceFlag;
	String productName;
	String total;

	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			ProgressDialogUtils.dismissDialog();
			if (msg.what == 0) {
				ToastUtil.show(activity, R.string.paysuccess, 1);
				goBack();
			} else {
				String text = (String) msg.obj;
				if (text != null && text.length() > 0) {
					ToastUtil.showToast(activity, text, 1);
				} else {
					ToastUtil.show(activity, R.string.payqueryfail, 1);
				}
			}
		}
	};

	public ProductPayHelper(HomeActivity activity) {
		this.activity = activity;
	}

	public final void init() {
		View layout = activity.productBuyInfoLayout;
		// the buy screen is the tip layout Home's back key returns from
		activity.tipLayout = activity.productBuyInfoLayout;
		summaryText = (TextView) layout.findViewById(R.id.tv_buyinfo_summary);
		nameEdit = (EditText) layout.findViewById(R.id.et_buyinfo_name);
		telEdit = (EditText) layout.findViewById(R.id.et_buyinfo_tel);
		addrEdit = (EditText) layout.findViewById(R.id.et_buyinfo_addr);
		submitButton = (Button) layout.findViewById(R.id.btn_buyinfo_submit);
		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submit();
			}
		});
		layout.findViewById(R.id.btn_buyinfo_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goBack();
			}
		});
	}

	/** Buys count of the product on show with the chosen property tags. */
	public final void showProduct(Product product, int count, java.util.ArrayList tags, boolean cfb) {
		payMode = 1;
		String propertyText = PropertyText.build(product.getPropertyNames(), product.getPropertyValues(), tags);
		show(OrderNumbers.generate(false), product.getProductId(), product.getProductNumber(), product.getCompanyId(),
				product.getName(), product.getPrice(), product.getTransportPrice(), count, product.getCfbPrice(),
				cfb, propertyText, PropertyTags.join(tags), product.getServiceFlag());
	}

	/** Buys stored goods. */
	public final void showGoods(GoodsItem goods) {
		if (PreferenceStore.getUuid(activity).length() == 0) {
			ToastUtil.show(activity, R.string.nologinpay, 1);
			return;
		}
		payMode = 2;
		show(goods.getOrderNum(), goods.getProductId(), goods.getProductNumber(), goods.getCompanyId(), goods.getName(),
				goods.getPrice(), goods.getTransportPrice(), goods.getCount(), goods.getCfbPrice(), false,
				goods.getPropertyText(), goods.getProperty(), goods.getServiceFlag());
	}

	private void show(String orderNum, String proId, String proNum, String compId, String name, float price,
			float tranPrice, int count, int cfb, boolean cfbPay, String propertyText, String property, String service) {
		useCfb = cfbPay;
		serviceFlag = service;
		productName = name;
		float sum = price * count + tranPrice;
		// a whole sum without decimals (155, not 155.0): WeChat pay reads whole yuan
		total = new java.math.BigDecimal(Math.round(sum * 100)).movePointLeft(2).stripTrailingZeros().toPlainString();
		pendingOrder = new HashMap();
		pendingOrder.put("uid", PreferenceStore.getUuid(activity));
		pendingOrder.put("orderNum", orderNum);
		pendingOrder.put("proId", proId);
		pendingOrder.put("pronum", proNum);
		pendingOrder.put("compId", compId);
		pendingOrder.put("count", String.valueOf(count));
		pendingOrder.put("property", property);
		pendingOrder.put("howMuch", total);
		pendingOrder.put("cfjf", String.valueOf(cfb * count));
		summaryText.setText(cfbPay
				? activity.getString(R.string.buyinfocfb, name, propertyText, count, cfb * count)
				: activity.getString(R.string.buyinfo, name, propertyText, count, "￥" + total));
		submitButton.setText(cfbPay ? R.string.buyusecfb : R.string.tobuy);
		activity.productDetailsLayout.setVisibility(View.GONE);
		activity.productIndexLayout.setVisibility(View.GONE);
		activity.productBuyInfoLayout.setVisibility(View.VISIBLE);
	}

	final void submit() {
		String name = nameEdit.getText().toString().trim();
		String tel = telEdit.getText().toString().trim();
		String addr = addrEdit.getText().toString().trim();
		if (name.length() == 0 || tel.length() == 0 || addr.length() == 0) {
			ToastUtil.show(activity, R.string.inputbuyinfo, 1);
			return;
		}
		pendingOrder.put("name", name);
		pendingOrder.put("tel", tel);
		pendingOrder.put("addr", addr);
		if (useCfb) {
			pendingOrder.put("paytype", "cfjf");
			ProgressDialogUtils.showWithResId(activity, R.string.submiting, false);
			new Thread(new PayReportTask(new HashMap(pendingOrder), handler)).start();
			return;
		}
		Intent intent = new Intent(activity, AlipayActivity.class);
		intent.putExtra("which", "1".equals(serviceFlag) ? 3 : 4);
		intent.putExtra("productName", productName);
		intent.putExtra("productPrice", total);
		activity.startActivity(intent);
	}

	final void goBack() {
		activity.productBuyInfoLayout.setVisibility(View.GONE);
		if (payMode == 1) {
			HomeActivity.homePage.showProduct(-1, null, "-1");
		} else {
			HomeActivity.homePage.showProductPage(4, 0, false, null);
		}
	}

	/** After an Alipay payment of a product: the server is told and checks it. */
	public static void payProduct(Context context, String tradeNo, Handler handler) {
		report(context, tradeNo, handler, "0");
	}

	/** The same for a service, ordered by its type. */
	public static void payProductByType(Context context, String tradeNo, Handler handler) {
		report(context, tradeNo, handler, "1");
	}

	private static void report(Context context, String tradeNo, Handler handler, String byType) {
		HashMap form = new HashMap(pendingOrder);
		form.put("paytype", "alipay");
		form.put("out_trade_no", tradeNo);
		form.put("bytype", byType);
		ProgressDialogUtils.showWithResId(context, R.string.charging, false);
		new Thread(new PayReportTask(form, handler)).start();
	}

	/** Posts the order to the pay endpoint; 0 when it answers success 1, else 1 with its words. */
	static final class PayReportTask implements Runnable {
		private final HashMap form;
		private final Handler handler;

		PayReportTask(HashMap form, Handler handler) {
			this.form = form;
			this.handler = handler;
		}

		@Override
		public final void run() {
			String json = HttpUtils.postFormWithRetry(ApiUrls.productPayUrl, form);
			int success = 0;
			String msg = null;
			try {
				JSONObject o = new JSONArray(json.trim()).getJSONObject(0);
				success = o.optInt("success");
				msg = o.optString("msg");
			} catch (Exception e) {
				e.printStackTrace();
			}
			handler.obtainMessage(success == 1 ? 0 : 1, msg).sendToTarget();
		}
	}
}
