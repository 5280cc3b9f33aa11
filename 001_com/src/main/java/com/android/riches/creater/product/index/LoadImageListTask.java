package com.android.riches.creater.product.index;

/** Loads the company's image show (message 5). */
final class LoadImageListTask implements Runnable {
  final ShopIndexPanel panel;

  LoadImageListTask(ShopIndexPanel panel) {
    this.panel = panel;
  }

  @Override
  public final void run() {
    panel.uiHandler.obtainMessage(5, panel.shopLoader.loadImages()).sendToTarget();
  }
}
