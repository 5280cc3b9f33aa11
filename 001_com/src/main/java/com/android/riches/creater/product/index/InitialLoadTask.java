package com.android.riches.creater.product.index;

/**
 * Loads the product types for the type filter (message 10); with showDialog the dialog opens
 * when they are in.
 */
final class InitialLoadTask implements Runnable {
  final ShopIndexPanel panel;
  private final boolean showDialog;

  InitialLoadTask(ShopIndexPanel panel) {
    this(panel, false);
  }

  InitialLoadTask(ShopIndexPanel panel, boolean showDialog) {
    this.panel = panel;
    this.showDialog = showDialog;
  }

  @Override
  public final void run() {
    panel.uiHandler.obtainMessage(10, showDialog ? 1 : 0, 0, panel.shopLoader.loadTypes()).sendToTarget();
  }
}
