package com.android.riches.creater.product.index;

/** Loads the company news (message 6). */
final class LoadNewsTask implements Runnable {
  final ShopIndexPanel panel;

  LoadNewsTask(ShopIndexPanel panel) {
    this.panel = panel;
  }

  @Override
  public final void run() {
    panel.uiHandler.obtainMessage(6, panel.shopLoader.loadNews()).sendToTarget();
  }
}
