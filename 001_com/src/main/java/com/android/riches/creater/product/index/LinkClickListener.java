package com.android.riches.creater.product.index;

import android.view.View;
import android.widget.AdapterView;

import com.android.riches.creater.utils.DeviceUtils;

/**
 * Opens a tapped friendly link in the web view.
 */
final class LinkClickListener implements AdapterView.OnItemClickListener {
  final ShopIndexPanel panel;
  private final java.util.ArrayList links;

  LinkClickListener(ShopIndexPanel panel, java.util.ArrayList links) {
    this.panel = panel;
    this.links = links;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    ShopItem link = (ShopItem) links.get(position);
    String url = DeviceUtils.replaceServiceHost(link.getUrl());
    DeviceUtils.openWebPage(panel.homeActivity, null, url, link.getTitle(), url, false);
  }
}
