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
 * The zmrs (shop keepers) list: avatar, name and their words. Uncached avatars are fetched only
 * while loadImages is on.
 */
public final class ZmrsAdapter extends BaseAdapter {
  final HomeActivity activity;
  private ArrayList zmrs = new ArrayList();
  private boolean loadImages = true;

  public ZmrsAdapter(HomeActivity activity) {
    this.activity = activity;
  }

  public final void setData(ArrayList zmrs) {
    this.zmrs = zmrs;
    this.loadImages = true;
    notifyDataSetChanged();
  }

  public final void setLoadImages(boolean loadImages) {
    this.loadImages = loadImages;
  }

  @Override
  public int getCount() {
    return zmrs.size();
  }

  @Override
  public Object getItem(int position) {
    return zmrs.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    if (convertView == null) {
      convertView = LayoutInflater.from(activity).inflate(R.layout.item_shop_zmr, null);
    }
    ShopItem item = (ShopItem) zmrs.get(position);
    ImageView icon = (ImageView) convertView.findViewById(R.id.iv_zmr_icon);
    if (loadImages || ImageCache.isCached(item.imageUrl)) {
      ImageCache.setBackgroundOptions(icon, item.imageUrl, DefaultImages.getDefaultChatIcon(), true, true);
    } else {
      icon.setBackgroundDrawable(DefaultImages.getDefaultChatIcon());
    }
    ((TextView) convertView.findViewById(R.id.tv_zmr_name)).setText(DeviceUtils.convertChinese(item.title));
    ((TextView) convertView.findViewById(R.id.tv_zmr_info)).setText(DeviceUtils.convertChinese(item.content));
    return convertView;
  }
}
