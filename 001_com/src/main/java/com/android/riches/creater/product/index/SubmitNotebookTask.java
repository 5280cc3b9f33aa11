package com.android.riches.creater.product.index;

import com.android.riches.creater.cache.PreferenceStore;

/** Sends a message-book entry (message 11, arg1 1 when the server took it). */
final class SubmitNotebookTask implements Runnable {
  final ShopIndexPanel panel;
  private final String message;

  SubmitNotebookTask(ShopIndexPanel panel, String message) {
    this.panel = panel;
    this.message = message;
  }

  @Override
  public final void run() {
    boolean sent = panel.shopLoader.submitNotebook(PreferenceStore.getUuid(panel.homeActivity), message);
    panel.uiHandler.obtainMessage(11, sent ? 1 : 0, 0).sendToTarget();
  }
}
