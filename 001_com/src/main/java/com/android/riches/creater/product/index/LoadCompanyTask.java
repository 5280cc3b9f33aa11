package com.android.riches.creater.product.index;

/** Loads the shop's company (message 7, arg1 1 shows the intro, 0 the contacts). */
final class LoadCompanyTask implements Runnable {
  final ShopIndexPanel panel;
  private final boolean showIntro;

  LoadCompanyTask(ShopIndexPanel panel, boolean showIntro) {
    this.panel = panel;
    this.showIntro = showIntro;
  }

  @Override
  public final void run() {
    panel.uiHandler.obtainMessage(7, showIntro ? 1 : 0, 0, panel.shopLoader.loadCompany()).sendToTarget();
  }
}
