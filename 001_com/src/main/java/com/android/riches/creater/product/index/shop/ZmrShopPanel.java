package com.android.riches.creater.product.index.shop;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.idata.ApiUrls;
import com.android.riches.creater.product.index.ProductGridAdapter;
import com.android.riches.creater.product.index.ProductParser;
import com.android.riches.creater.utils.DeviceUtils;
import com.android.riches.creater.utils.HttpUtils;
import com.android.riches.creater.utils.ProgressDialogUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The shop of the zmr whose user name is stored: its name and its products, page by page
 * (the agent products endpoint with username and page).
 */
public final class ZmrShopPanel {
  final HomeActivity activity;
  final String username;
  private GridView grid;
  private TextView emptyText;
  ProductGridAdapter adapter;

  final Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      ProgressDialogUtils.dismissDialog();
      ArrayList products = (ArrayList) msg.obj;
      adapter.setData(products);
      emptyText.setVisibility(products.size() == 0 ? View.VISIBLE : View.GONE);
    }
  };

  public ZmrShopPanel(HomeActivity activity, String username) {
    this.activity = activity;
    this.username = username;
    ShopSession.setUsername(username);
  }

  public final void init() {
    grid = (GridView) activity.findViewById(R.id.gv_zmrshop);
    emptyText = (TextView) activity.findViewById(R.id.tv_zmrshop_empty);
    ((TextView) activity.findViewById(R.id.tv_zmrshop_title)).setText(
        DeviceUtils.convertChinese(activity.getString(R.string.zmrshoptitle, username)));
    adapter = new ProductGridAdapter(activity);
    grid.setAdapter(adapter);
  }

  public final void showPage(final int page) {
    ShopSession.setUsername(username);
    ProgressDialogUtils.showWithResId(activity, R.string.loading, true);
    new Thread(new Runnable() {
      @Override
      public void run() {
        HashMap form = new HashMap();
        form.put("username", username);
        form.put("page", String.valueOf(page));
        ArrayList products = ProductParser.parse(HttpUtils.postFormWithRetry(ApiUrls.URL_AGENTPRODUCT_LIST, form));
        handler.obtainMessage(0, products).sendToTarget();
      }
    }).start();
  }
}
