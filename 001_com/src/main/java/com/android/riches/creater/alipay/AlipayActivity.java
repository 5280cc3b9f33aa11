package com.android.riches.creater.alipay;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.idata.Activitys;
import com.android.riches.creater.idata.ApiUrls;
import com.android.riches.creater.product.order.OrderNumbers;
import com.android.riches.creater.utils.ProgressDialogUtils;
import com.android.riches.creater.utils.ToastUtil;
import com.android.riches.creater.wxapi.WXPayEntryActivity;
import com.alipay.sdk.app.PayTask;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;

/**
 * The buy screen: four tabs (three class kinds and the fixed items), each row paid by Alipay or
 * WeChat. The intent's "payType" picks the first tab, "which" the follow-up after a payment.
 */
public class AlipayActivity extends Activitys {
    public static final String TAG = "AlipayActivity";
    /** The extra id (class id) of the item last chosen; AlipayQueryTask sends it as classId. */
    public static String lastMessage = "";
    /** The position of the item last chosen; sent as type with the pay query. */
    public static int lastResultCode = 0;
    static final String SELLER = "payee@merchant.example";
    static final String PARTNER = "2088000000000000";
    private static String privateKey;

    ProductAdapter adapter;
    ArrayList orders = new ArrayList();
    ListView productList;
    int tabIndex = 1;
    public Handler resultHandler = new PayResultHandler(this);
    private Handler payHandler = new PayResultHandler2(this);
    private TextView emptyView;
    private TextView[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_alipay);
        productList = (ListView) findViewById(R.id.lv_alipay);
        emptyView = (TextView) findViewById(R.id.tv_alipay_empty);
        tabs = new TextView[]{
                (TextView) findViewById(R.id.tv_alipay1), (TextView) findViewById(R.id.tv_alipay2),
                (TextView) findViewById(R.id.tv_alipay3), (TextView) findViewById(R.id.tv_alipay4)};
        TabClickListener tabListener = new TabClickListener(this);
        for (TextView tab : tabs) {
            tab.setOnClickListener(tabListener);
        }
        findViewById(R.id.btn_alipay_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        productList.setOnScrollListener(new ScrollLoadListener(this));
        tabIndex = getIntent().getIntExtra("payType", 1);
        if (tabIndex < 1 || tabIndex > 4) {
            tabIndex = 1;
        }
        if (getWhich() != 1) {
            // an order or a product is paid: one fixed row, no tabs
            findViewById(R.id.layout_alipay_tabs).setVisibility(View.GONE);
        }
        selectTab(tabIndex);
    }

    final int getWhich() {
        Intent intent = getIntent();
        return intent != null ? intent.getIntExtra("which", 1) : 1;
    }

    final void selectTab(int index) {
        tabIndex = index;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index - 1);
        }
        ArrayList list = HomeActivity.cachedList;
        // the kind tabs, the fixed items of tab 4 too, are built once the class list is in
        if (getWhich() != 1 || (list != null && list.size() > 0)) {
            orders = new ProductListBuilder().buildProducts(this, getIntent(), index);
            adapter = new ProductAdapter(this, orders);
            productList.setAdapter(adapter);
            updateEmptyView();
        } else {
            orders = new ArrayList();
            adapter = new ProductAdapter(this, orders);
            productList.setAdapter(adapter);
            ProgressDialogUtils.showWithResId(this, R.string.loading, true);
            new Thread(index == 1 ? new ProductFetcher(this) : new ProductLoader(this, index)).start();
        }
    }

    final void updateEmptyView() {
        emptyView.setVisibility(orders == null || orders.size() == 0 ? View.VISIBLE : View.GONE);
    }

    /** Keeps what the pay query sends later: the row's position and its extra (class) id. */
    final void handleResult(int pos, String extraId) {
        lastResultCode = pos;
        lastMessage = extraId == null ? "" : extraId;
    }

    /** Asks before paying the row by Alipay. */
    final void payOrder(int pos) {
        ProductItem item = (ProductItem) orders.get(pos);
        String subject = item.productName;
        String body = item.description;
        String price = item.price;
        new AlertDialog.Builder(this).setTitle(R.string.alipaytip)
                .setMessage(getString(R.string.alipayconfirm, subject, price))
                .setPositiveButton(R.string.alipaysure, new PayConfirmListener(this, subject, body, price))
                .setNegativeButton(R.string.alipaycancel, null).create().show();
    }

    /** Builds the Alipay order, signs it and hands it to the pay service on a worker thread. */
    final void payWithAlipay(String subject, String body, String price) {
        String orderInfo = "partner=\"" + PARTNER + "\"&seller=\"" + SELLER + "\"&out_trade_no=\""
                + OrderNumbers.generate(false) + "\"&subject=\"" + subject + "\"&body=\"" + body
                + "\"&total_fee=\"" + price + "\"&notify_url=\"" + ApiUrls.baseUrl + "/alipaynotify\"";
        String sign = RsaSigner.sign(orderInfo, getPrivateKey());
        if (sign == null) {
            ToastUtil.show(this, R.string.alipayfail, 1);
            return;
        }
        final String payInfo = orderInfo + "&sign=\"" + java.net.URLEncoder.encode(sign) + "\"&sign_type=\"RSA\"";
        ProgressDialogUtils.showWithResId(this, R.string.alipaying, false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = new PayTask(AlipayActivity.this).pay(payInfo);
                Message message = payHandler.obtainMessage(1, result);
                payHandler.sendMessage(message);
            }
        }).start();
    }

    /** Pays the named item by WeChat; the answer comes back to WXPayEntryActivity. */
    final void startWxPay(String name, String price) {
        if (!WXPayEntryActivity.pay(this, name, price, OrderNumbers.generate(false))) {
            ToastUtil.show(this, R.string.wxnotinstalled, 1);
        }
    }

    final void dismissProgress() {
        ProgressDialogUtils.dismissDialog();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** The merchant key this install signs its orders with, made once per run. */
    private static synchronized String getPrivateKey() {
        if (privateKey == null) {
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(1024);
                KeyPair pair = generator.generateKeyPair();
                privateKey = com.android.riches.creater.base64.Base64Utils.encode(pair.getPrivate().getEncoded());
            } catch (Exception e) {
                e.printStackTrace();
                privateKey = "";
            }
        }
        return privateKey;
    }
}
