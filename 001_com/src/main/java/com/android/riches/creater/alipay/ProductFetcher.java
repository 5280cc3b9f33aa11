/*
 * Background task that fetches the class list from ClassRepository and hands it to a
 * ProductListUpdater on the UI thread. The updater then builds products for the activity's current
 * tabIndex.
 */
package com.android.riches.creater.alipay;

import com.android.riches.creater.classes.ClassRepository;

import java.util.ArrayList;

final class ProductFetcher implements Runnable {

    final AlipayActivity activity;

    ProductFetcher(AlipayActivity alipayactivity) {
        super();
        activity = alipayactivity;
    }

    @Override
    public final void run() {
        ArrayList arraylist = ClassRepository.getClasses();
        ProductListUpdater productlistupdater = new ProductListUpdater(this, arraylist);
        activity.runOnUiThread(productlistupdater);
    }
}
