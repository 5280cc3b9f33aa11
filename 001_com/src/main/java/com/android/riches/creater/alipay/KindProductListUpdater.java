/*
 * Runs on the UI thread after ProductLoader has fetched the class list in the background. A
 * non-empty list is stored in HomeActivity.cachedList. If the product list is on screen, the
 * products for the requested kind are rebuilt from that cache and shown through a new adapter. An
 * empty list leaves the cache as it was and only shows a no-data toast when the list is visible.
 */
package com.android.riches.creater.alipay;

import android.widget.Toast;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.utils.ProgressDialogUtils;

import java.util.ArrayList;

final class KindProductListUpdater implements Runnable {
    final ProductLoader loader;
    private final ArrayList list;
    private final int kind;

    KindProductListUpdater(ProductLoader productloader, ArrayList arraylist, int i) {
        super();
        loader = productloader;
        list = arraylist;
        kind = i;
    }

    @Override
    public final void run() {
        ProductListBuilder productlistbuilder;
        // The progress dialog is dismissed first, whatever the outcome.
        ProgressDialogUtils.dismissDialog();
        if (list.size() > 0) {
            HomeActivity.cachedList = list;
            if (loader.activity.productList.isShown()) {
                productlistbuilder = new ProductListBuilder();
                ArrayList arraylist = productlistbuilder.buildProducts(loader.activity, loader.activity.getIntent(), kind);
                loader.activity.orders = arraylist;
                loader.activity.adapter = new ProductAdapter(loader.activity, loader.activity.orders);
                loader.activity.productList.setAdapter(loader.activity.adapter);
                loader.activity.updateEmptyView();
            }
        } else if (loader.activity.productList.isShown())
            Toast.makeText(loader.activity, R.string.nodatafound, 1).show();
    }
}
