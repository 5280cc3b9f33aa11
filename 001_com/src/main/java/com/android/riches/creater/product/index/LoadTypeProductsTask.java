package com.android.riches.creater.product.index;

/**
 * Loads the products of a type (message 12): a numeric type is a parent id (fid), the hot and
 * recommended labels take the agent list chain, any other is a type id.
 */
final class LoadTypeProductsTask implements Runnable {
  final ShopIndexPanel panel;
  private final String type;
  private final boolean keepState;

  LoadTypeProductsTask(ShopIndexPanel panel, String type, boolean keepState) {
    this.panel = panel;
    this.type = type;
    this.keepState = keepState;
  }

  @Override
  public final void run() {
    java.util.ArrayList products;
    boolean parentId;
    try {
      Integer.valueOf(type);
      parentId = true;
    } catch (Exception e) {
      parentId = false;
    }
    products = parentId ? panel.loadProducts(type) : panel.loadTypeProducts(type);
    panel.uiHandler.obtainMessage(12, keepState ? 1 : 0, 0, products).sendToTarget();
  }
}
