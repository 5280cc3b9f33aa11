/*
 * Click handler for a row's buy button. It checks the row's price text, then passes the row
 * position and extra id to AlipayActivity.handleResult before starting the order with payOrder.
 */
package com.android.riches.creater.alipay;

import android.view.View;

import com.android.riches.creater.R;
import com.android.riches.creater.utils.ToastUtil;

final class BuyClickListener implements android.view.View.OnClickListener {
    final ProductAdapter adapter;
    private final int position;

    BuyClickListener(ProductAdapter productadapter, int i) {
        adapter = productadapter;
        position = i;
    }

    @Override
    public final void onClick(View view) {
        try {
            // Removing the price label and currency strings leaves the bare number that
            // ProductListBuilder put between them. The "-1" price used when no price extra exists
            // parses to -1 and is refused here, and any text that does not parse also reaches the
            // catch.
            if (Float.valueOf(((ProductItem) adapter.items.get(position)).priceText.replace(adapter.activity.getString(R.string.price), "").replace(adapter.activity.getString(R.string.rmb), "")).floatValue() == -1F) {
                throw new RuntimeException("price if 0!");
            }
        } catch (Exception exception) {
            ToastUtil.show(adapter.activity, R.string.errorprice, 1);
            return;
        }
        AlipayActivity alipayactivity = adapter.activity;
        int i = position;
        alipayactivity.handleResult(i, ((ProductItem) adapter.items.get(i)).extraId);
        alipayactivity.payOrder(position);
    }
}
