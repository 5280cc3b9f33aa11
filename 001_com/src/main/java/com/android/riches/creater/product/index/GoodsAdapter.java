package com.android.riches.creater.product.index;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.utils.DefaultImages;
import com.android.riches.creater.utils.DeviceUtils;
import com.android.riches.creater.utils.ImageCache;

import java.util.ArrayList;

/**
 * The goods kept on this device (GoodsItem): name, chosen properties, count and price, with
 * buttons to buy them and to take them out of the store.
 */
public final class GoodsAdapter extends BaseAdapter {
  final HomeActivity activity;
  private ArrayList goods = new ArrayList();
  private boolean loadImages = true;

  public GoodsAdapter(HomeActivity activity) {
    this.activity = activity;
  }

  public final void setData(ArrayList goods) {
    this.goods = goods;
    this.loadImages = true;
    notifyDataSetChanged();
  }

  public final void setLoadImages(boolean loadImages) {
    this.loadImages = loadImages;
  }

  @Override
  public int getCount() {
    return goods.size();
  }

  @Override
  public Object getItem(int position) {
    return goods.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    if (convertView == null) {
      convertView = LayoutInflater.from(activity).inflate(R.layout.item_shop_goods, null);
    }
    final GoodsItem item = (GoodsItem) goods.get(position);
    ImageView icon = (ImageView) convertView.findViewById(R.id.iv_goods_icon);
    if (loadImages || ImageCache.isCached(item.getIconUrl())) {
      ImageCache.setBackgroundOptions(icon, item.getIconUrl(), DefaultImages.getDefaultProductImage(), true, true);
    } else {
      icon.setBackgroundDrawable(DefaultImages.getDefaultProductImage());
    }
    ((TextView) convertView.findViewById(R.id.tv_goods_name)).setText(DeviceUtils.convertChinese(item.getName()));
    ((TextView) convertView.findViewById(R.id.tv_goods_info)).setText(DeviceUtils.convertChinese(
        activity.getString(R.string.goodsinfo, item.getPropertyText(), item.getCount(), "￥" + item.getPrice(), item.getTime())));
    Button buy = (Button) convertView.findViewById(R.id.btn_goods_buy);
    buy.setText("1".equals(item.getServiceFlag()) ? R.string.submitorder : R.string.tobuy);
    buy.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        activity.productPayHelper.showGoods(item);
      }
    });
    convertView.findViewById(R.id.btn_goods_delete).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        PreferenceStore.removeGoodsStore(activity, item.getOrderNum());
        goods.remove(item);
        notifyDataSetChanged();
      }
    });
    return convertView;
  }
}
