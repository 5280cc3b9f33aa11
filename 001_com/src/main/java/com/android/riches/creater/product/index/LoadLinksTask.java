package com.android.riches.creater.product.index;

/** Loads the friendly links (message 8). */
final class LoadLinksTask implements Runnable {
  final ShopIndexPanel panel;

  LoadLinksTask(ShopIndexPanel panel) {
    this.panel = panel;
  }

  @Override
  public final void run() {
    panel.uiHandler.obtainMessage(8, panel.shopLoader.loadLinks()).sendToTarget();
  }
}
