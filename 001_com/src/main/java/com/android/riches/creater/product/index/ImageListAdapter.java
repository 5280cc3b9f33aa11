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
 * The company's image show (and the top gallery): each image with its title.
 */
public final class ImageListAdapter extends BaseAdapter {
  final HomeActivity activity;
  private ArrayList images = new ArrayList();

  public ImageListAdapter(HomeActivity activity) {
    this.activity = activity;
  }

  public final void setData(ArrayList images) {
    this.images = images;
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return images.size();
  }

  @Override
  public Object getItem(int position) {
    return images.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    if (convertView == null) {
      convertView = LayoutInflater.from(activity).inflate(R.layout.item_shop_image, null);
    }
    ShopItem item = (ShopItem) images.get(position);
    ImageCache.setBackgroundOptions((ImageView) convertView.findViewById(R.id.iv_shop_image), item.imageUrl,
        DefaultImages.getDefaultProductImage(), true, true);
    ((TextView) convertView.findViewById(R.id.tv_shop_image_title)).setText(DeviceUtils.convertChinese(item.title));
    return convertView;
  }
}
