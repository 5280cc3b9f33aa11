/*
 * Background task that fetches the class list and posts a KindProductListUpdater to the UI thread,
 * carrying the tab kind fixed when this loader was created.
 */
package com.android.riches.creater.alipay;

import com.android.riches.creater.classes.ClassRepository;

import java.util.ArrayList;

final class ProductLoader implements Runnable {
    final AlipayActivity activity;
    private final int kind;

    ProductLoader(AlipayActivity alipayactivity, int kind) {
        super();
        activity = alipayactivity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ArrayList arraylist = ClassRepository.getClasses();
        KindProductListUpdater updater = new KindProductListUpdater(this, arraylist, kind);
        activity.runOnUiThread(updater);
    }
}
