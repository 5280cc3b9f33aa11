/*
 * Plain holder for one purchasable row, filled field by field by ProductListBuilder and read by
 * ProductAdapter and the buy listeners.
 */
package com.android.riches.creater.alipay;

public final class ProductItem {
    final ProductListBuilder builder;
    String description;
    String extraId;
    int iconRes;
    String iconUrl;
    String payMessage;
    String price;
    String priceText;
    String productName;
    String title;

    public ProductItem(ProductListBuilder productlistbuilder) {
        builder = productlistbuilder;
    }
}
