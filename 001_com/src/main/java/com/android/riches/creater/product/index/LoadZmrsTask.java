package com.android.riches.creater.product.index;

/** Loads the zmrs list (message 9). */
final class LoadZmrsTask implements Runnable {
  final ShopIndexPanel panel;

  LoadZmrsTask(ShopIndexPanel panel) {
    this.panel = panel;
  }

  @Override
  public final void run() {
    panel.uiHandler.obtainMessage(9, panel.shopLoader.loadZmrs()).sendToTarget();
  }
}
