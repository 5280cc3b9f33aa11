package com.android.riches.creater.product.index;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.utils.DefaultImages;
import com.android.riches.creater.utils.DeviceUtils;
import com.android.riches.creater.utils.ImageCache;

import java.util.ArrayList;

/**
 * The shop's product grid: icon, name and price of each product; a tap opens its details.
 * Uncached icons are fetched only while loadImages is on (the grid is not flung).
 */
public final class ProductGridAdapter extends BaseAdapter {
  final HomeActivity activity;
  private ArrayList products = new ArrayList();
  private boolean loadImages = true;

  public ProductGridAdapter(HomeActivity activity) {
    this.activity = activity;
  }

  public final void setData(ArrayList products) {
    this.products = products;
    this.loadImages = true;
    notifyDataSetChanged();
  }

  public final void setLoadImages(boolean loadImages) {
    this.loadImages = loadImages;
  }

  public final Product getProduct(int position) {
    return (Product) products.get(position);
  }

  @Override
  public int getCount() {
    return products.size();
  }

  @Override
  public Object getItem(int position) {
    return getProduct(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    if (convertView == null) {
      convertView = LayoutInflater.from(activity).inflate(R.layout.item_product_grid, null);
    }
    ImageView icon = (ImageView) convertView.findViewById(R.id.iv_product_icon);
    TextView name = (TextView) convertView.findViewById(R.id.tv_product_name);
    TextView price = (TextView) convertView.findViewById(R.id.tv_product_price);
    Product product = getProduct(position);
    name.setText(DeviceUtils.convertChinese(product.getName()));
    price.setText("￥" + product.getPrice());
    if (loadImages || ImageCache.isCached(product.getIconUrl())) {
      ImageCache.setBackgroundOptions(icon, product.getIconUrl(), DefaultImages.getDefaultProductImage(), true, true);
    } else {
      icon.setBackgroundDrawable(DefaultImages.getDefaultProductImage());
    }
    convertView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        HomeActivity.homePage.showProduct(position, getProduct(position), "-1");
      }
    });
    return convertView;
  }
}
