/*
 * Click handler for a row's WeChat buy button. It parses the row's price as a whole number and
 * records the position and extra id through handleResult. It then starts the WeChat payment with
 * the product name and that number as text.
 */
package com.android.riches.creater.alipay;

import android.view.View;

import com.android.riches.creater.R;
import com.android.riches.creater.utils.ToastUtil;

final class BuyWxClickListener implements android.view.View.OnClickListener {
    final ProductAdapter adapter;
    private final int position;

    BuyWxClickListener(ProductAdapter productadapter, int i) {
        adapter = productadapter;
        position = i;
    }

    @Override
    public final void onClick(View view) {
        int i;
        try {
            // Integer parsing is stricter than the Alipay path: a price such as 12.5 throws and
            // shows the error toast, and so does zero or any negative value.
            i = Integer.valueOf(((ProductItem) adapter.items.get(position)).priceText.replace(adapter.activity.getString(R.string.price), "").replace(adapter.activity.getString(R.string.rmb), "")).intValue();
            if (i <= 0) {
                throw new RuntimeException("price if 0!");
            }
        } catch (Exception exception) {
            ToastUtil.show(adapter.activity, R.string.errorprice, 1);
            return;
        }
        AlipayActivity alipayactivity = adapter.activity;
        alipayactivity.handleResult(position, ((ProductItem) adapter.items.get(position)).extraId);


        adapter.activity.startWxPay(((ProductItem) adapter.items.get(position)).productName, String.valueOf(
                i));
    }
}
