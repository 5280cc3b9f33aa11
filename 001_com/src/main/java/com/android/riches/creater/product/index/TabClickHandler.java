package com.android.riches.creater.product.index;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.android.riches.creater.R;
import com.android.riches.creater.utils.ProgressDialogUtils;
import com.android.riches.creater.utils.ToastUtil;

/**
 * The one click listener of the shop: the four tabs, the type buttons, the index tiles, the map
 * link, the company page button and the message book's buttons.
 */
final class TabClickHandler implements View.OnClickListener {
  final ShopIndexPanel panel;

  private TabClickHandler(ShopIndexPanel panel) {
    this.panel = panel;
  }

  TabClickHandler(ShopIndexPanel panel, byte unused) {
    this(panel);
  }

  @Override
  public final void onClick(View v) {
    switch (v.getId()) {
    case R.id.tv_protab_left:
    case R.id.layout_sindex_productcenter:
      panel.switchTab(1);
      break;
    case R.id.tv_protab_center:
    case R.id.btn_shopindex_nbook_cancel:
      panel.switchTab(2);
      break;
    case R.id.tv_protab_center2:
      panel.switchTab(3);
      break;
    case R.id.tv_protab_right:
      panel.switchTab(4);
      break;
    case R.id.btn_protype_type1:
      panel.showType(panel.hotType, false);
      break;
    case R.id.btn_protype_type2:
      panel.showType(panel.recommendType, false);
      break;
    case R.id.btn_protype_more:
      if (panel.typeItems != null && panel.typeItems.size() > 0) {
        panel.showTypeFilterDialog();
      } else {
        ProgressDialogUtils.showWithResId(panel.homeActivity, R.string.loading, true);
        new Thread(new InitialLoadTask(panel, true)).start();
      }
      break;
    case R.id.layout_sindex_compinfo:
      panel.showCompany(true);
      break;
    case R.id.layout_sindex_contact:
      panel.showCompany(false);
      break;
    case R.id.layout_sindex_compnews:
      panel.showNews(true);
      break;
    case R.id.layout_sindex_imgdisplay:
      panel.showImages(true);
      break;
    case R.id.layout_sindex_fbackbook:
      panel.showNotebook();
      break;
    case R.id.btn_shopindex_nbook_sure:
      panel.submitNotebook();
      break;
    case R.id.tv_compintro_page:
      panel.showShopDialog();
      break;
    case R.id.tv_comp_withus_map:
      if (panel.companyInfo != null) {
        try {
          panel.homeActivity.startActivity(new Intent(Intent.ACTION_VIEW,
              Uri.parse("geo:0,0?q=" + Uri.encode(panel.companyInfo.getAddress()))));
        } catch (Exception e) {
          ToastUtil.show(panel.homeActivity, R.string.nomapapp, Toast.LENGTH_LONG);
        }
      }
      break;
    }
  }
}
