package com.android.riches.creater.product.index;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.utils.DeviceUtils;

import java.util.ArrayList;

/**
 * The company news list: title and time; a tap shows the whole article in the news panel.
 */
public final class NewsAdapter extends BaseAdapter {
  final HomeActivity activity;
  private ArrayList news = new ArrayList();

  public NewsAdapter(HomeActivity activity) {
    this.activity = activity;
  }

  public final void setData(ArrayList news) {
    this.news = news;
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return news.size();
  }

  @Override
  public Object getItem(int position) {
    return news.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    if (convertView == null) {
      convertView = LayoutInflater.from(activity).inflate(R.layout.item_shop_news, null);
    }
    final ShopItem item = (ShopItem) news.get(position);
    ((TextView) convertView.findViewById(R.id.tv_news_title)).setText(DeviceUtils.convertChinese(item.title));
    ((TextView) convertView.findViewById(R.id.tv_news_time)).setText(item.time);
    convertView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ShopIndexPanel panel = activity.productIndexPanel;
        panel.newsTitleText.setText(DeviceUtils.convertChinese(item.title));
        panel.newsText.setText(Html.fromHtml(DeviceUtils.convertChinese(item.content)));
        panel.newsListView.setVisibility(View.GONE);
        panel.newsScroll.setVisibility(View.VISIBLE);
        panel.newsScroll.scrollTo(0, 0);
      }
    });
    return convertView;
  }
}
