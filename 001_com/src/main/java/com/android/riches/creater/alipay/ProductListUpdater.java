/*
 * Runs on the UI thread after ProductFetcher has loaded the class list. It mirrors
 * KindProductListUpdater, except that the tab to build comes from the activity's current tabIndex
 * at run time rather than a kind fixed when the task was created. A tab switch during the fetch is
 * therefore reflected in what is shown.
 */
package com.android.riches.creater.alipay;

import android.widget.Toast;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.utils.ProgressDialogUtils;

import java.util.ArrayList;

final class ProductListUpdater implements Runnable {
    final ProductFetcher fetcher;
    private final ArrayList list;

    ProductListUpdater(ProductFetcher productfetcher, ArrayList arraylist) {
        fetcher = productfetcher;
        list = arraylist;
    }

    @Override
    public final void run() {
        ProductListBuilder productlistbuilder;
        ProgressDialogUtils.dismissDialog();
        if (list.size() > 0) {
            HomeActivity.cachedList = list;
            // If the list is off screen, the cache is still refreshed but the adapter is left
            // alone.
            if (fetcher.activity.productList.isShown()) {
                productlistbuilder = new ProductListBuilder();
                ArrayList arraylist = productlistbuilder.buildProducts(fetcher.activity, fetcher.activity.getIntent(), fetcher.activity.tabIndex);
                fetcher.activity.orders = arraylist;
                fetcher.activity.adapter = new ProductAdapter(fetcher.activity, fetcher.activity.orders);
                fetcher.activity.productList.setAdapter(fetcher.activity.adapter);
                fetcher.activity.updateEmptyView();
            }
        } else if (fetcher.activity.productList.isShown())
            Toast.makeText(fetcher.activity, R.string.nodatafound, 1).show();
    }
}
