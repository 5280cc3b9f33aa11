package com.android.riches.creater.product.index;

import android.view.View;
import android.widget.AdapterView;

import com.android.riches.creater.product.index.shop.ShopSession;

/**
 * A tapped zmr opens that zmr's shop: its products in the product tab.
 */
final class ZmrsItemClickListener implements AdapterView.OnItemClickListener {
  final ShopIndexPanel panel;

  ZmrsItemClickListener(ShopIndexPanel panel) {
    this.panel = panel;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    ShopItem zmr = (ShopItem) panel.zmrsItems.get(position);
    ShopSession.setUsername(zmr.id);
    // the cached lists are the former shop's
    if (panel.productCache != null) {
      panel.productCache.clear();
    }
    // the hot type asks for the zmr's own list, not the last chosen type
    panel.currentType = panel.hotType;
    panel.switchTab(1);
  }
}
