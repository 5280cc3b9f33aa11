/*
 * View cache for one product row, filled once when ProductAdapter inflates the row and stored as
 * the row view's tag for reuse.
 */
package com.android.riches.creater.alipay;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ProductViewHolder {
    final ProductAdapter adapter;
    Button buyButton;
    Button buyByWxButton;
    TextView subject;
    TextView body;
    TextView price;
    LinearLayout topLayout;
    TextView userName;
    TextView tip;
    ImageView icon;

    ProductViewHolder(ProductAdapter productadapter) {
        adapter = productadapter;
    }
}
