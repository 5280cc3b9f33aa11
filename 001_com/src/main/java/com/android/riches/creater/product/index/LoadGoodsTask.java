package com.android.riches.creater.product.index;

import com.android.riches.creater.cache.PreferenceStore;

/** Reads the goods kept on this device (message 4). */
final class LoadGoodsTask implements Runnable {
  final ShopIndexPanel panel;

  LoadGoodsTask(ShopIndexPanel panel) {
    this.panel = panel;
  }

  @Override
  public final void run() {
    panel.uiHandler.obtainMessage(4, PreferenceStore.getGoodsStores(panel.homeActivity)).sendToTarget();
  }
}
