package com.android.riches.creater.product.index;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.android.riches.creater.R;
import com.android.riches.creater.utils.DeviceUtils;
import com.android.riches.creater.utils.ProgressDialogUtils;
import com.android.riches.creater.utils.ToastUtil;

import java.util.ArrayList;

/**
 * The shop panel's UI thread side. -1 scrolls the link list on, -3 fills the top gallery after
 * the entry animations; the load tasks hand their results in: 3 products (cached), 4 goods,
 * 5 images, 6 news, 7 company (arg1 1 = intro), 8 links, 9 zmrs, 10 types (arg1 1 = open the
 * type dialog), 11 message book sent (arg1 1 = taken), 12 type products (arg1 1 = keep the grid
 * when nothing came).
 */
final class ShopIndexHandler extends Handler {
  final ShopIndexPanel panel;

  ShopIndexHandler(ShopIndexPanel panel) {
    this.panel = panel;
  }

  @Override
  public final void handleMessage(Message msg) {
    // the links and the types at start load without a progress dialog
    if (msg.what > 0 && msg.what != 8 && (msg.what != 10 || msg.arg1 == 1)) {
      ProgressDialogUtils.dismissDialog();
    }
    switch (msg.what) {
    case -1:
      panel.scrollLinks();
      break;
    case -3:
      if (panel.imageList != null && panel.imageList.size() > 0) {
        ImageListAdapter adapter = new ImageListAdapter(panel.homeActivity);
        panel.topGallery.setAdapter(adapter);
        adapter.setData(panel.imageList);
      }
      break;
    case 3:
      panel.showProducts((ArrayList) msg.obj);
      break;
    case 4:
      panel.showGoods((ArrayList) msg.obj);
      break;
    case 5:
      panel.imageList = (ArrayList) msg.obj;
      panel.showImages(false);
      break;
    case 6:
      panel.newsList = (ArrayList) msg.obj;
      panel.showNews(false);
      break;
    case 7:
      if (msg.obj == null) {
        ToastUtil.show(panel.homeActivity, R.string.nodatafound, Toast.LENGTH_LONG);
      } else {
        panel.companyInfo = (CompanyInfo) msg.obj;
        panel.showCompany(msg.arg1 == 1);
      }
      break;
    case 8:
      final ArrayList links = (ArrayList) msg.obj;
      ArrayList titles = new ArrayList();
      for (int i = 0; i < links.size(); i++) {
        titles.add(DeviceUtils.convertChinese(((ShopItem) links.get(i)).getTitle()));
      }
      panel.yqUrlList.setAdapter(new ArrayAdapter(panel.homeActivity, R.layout.item_shop_link, R.id.tv_shop_link, titles));
      panel.yqUrlList.setOnItemClickListener(new LinkClickListener(panel, links));
      panel.scheduleHide();
      break;
    case 9:
      panel.zmrsItems = (ArrayList) msg.obj;
      panel.zmrsAdapter.setData(panel.zmrsItems);
      if (panel.zmrsItems.size() == 0) {
        ToastUtil.show(panel.homeActivity, R.string.nodatafound, Toast.LENGTH_LONG);
      }
      break;
    case 10:
      panel.typeItems = (ArrayList) msg.obj;
      if (msg.arg1 == 1) {
        if (panel.typeItems.size() > 0) {
          panel.showTypeFilterDialog();
        } else {
          ToastUtil.show(panel.homeActivity, R.string.nodatafound, Toast.LENGTH_LONG);
        }
      }
      break;
    case 11:
      if (msg.arg1 == 1) {
        ToastUtil.show(panel.homeActivity, R.string.leftmsgsent, Toast.LENGTH_LONG);
        panel.messageEdit.setText("");
        panel.telEdit.setText("");
        panel.switchTab(2);
      } else {
        ToastUtil.show(panel.homeActivity, R.string.leftmsgfail, Toast.LENGTH_LONG);
      }
      break;
    case 12:
      ArrayList products = (ArrayList) msg.obj;
      if (products.size() > 0 || msg.arg1 == 0) {
        panel.showProducts(products);
      }
      break;
    }
    if (msg.what == -1 && panel.yqUrlList.isShown()) {
      panel.scheduleHide();
    }
  }
}
