package com.android.riches.creater.product.index;

import android.content.DialogInterface;

import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.idata.ApiUrls;
import com.android.riches.creater.utils.DeviceUtils;

/**
 * Opens the company's own web page.
 */
final class ShopDialogPositiveListener implements DialogInterface.OnClickListener {
  final ShopIndexPanel panel;

  ShopDialogPositiveListener(ShopIndexPanel panel) {
    this.panel = panel;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    String id = panel.companyInfo != null ? panel.companyInfo.getId() : ShopLoader.DEFAULT_SHOP;
    String url = ApiUrls.companyPageUrl + id + "&username=" + PreferenceStore.getUserName(panel.homeActivity);
    DeviceUtils.openWebPage(panel.homeActivity, null, url, "", url, false);
  }
}
