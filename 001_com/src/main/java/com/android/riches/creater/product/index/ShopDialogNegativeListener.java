package com.android.riches.creater.product.index;

import android.content.DialogInterface;

final class ShopDialogNegativeListener implements DialogInterface.OnClickListener {
  final ShopIndexPanel panel;

  ShopDialogNegativeListener(ShopIndexPanel panel) {
    this.panel = panel;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
