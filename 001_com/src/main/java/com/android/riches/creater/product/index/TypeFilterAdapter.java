package com.android.riches.creater.product.index;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.utils.DeviceUtils;

import java.util.ArrayList;

/**
 * The type filter dialog's rows: a type name (its products by fid) and its sub-types (by sid).
 * The four lists are index-aligned.
 */
public final class TypeFilterAdapter extends BaseAdapter {
  final HomeActivity activity;
  private ArrayList typeNames = new ArrayList();
  private ArrayList subTypes = new ArrayList();
  private ArrayList fids = new ArrayList();
  private ArrayList sids = new ArrayList();

  public TypeFilterAdapter(HomeActivity activity) {
    this.activity = activity;
  }

  public final void setData(ArrayList typeNames, ArrayList subTypes, ArrayList fids, ArrayList sids) {
    this.typeNames = typeNames;
    this.subTypes = subTypes;
    this.fids = fids;
    this.sids = sids;
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return typeNames.size();
  }

  @Override
  public Object getItem(int position) {
    return typeNames.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  final void choose(String type) {
    ShopIndexPanel panel = activity.productIndexPanel;
    panel.dismissDialog();
    panel.showType(type, false);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    if (convertView == null) {
      convertView = LayoutInflater.from(activity).inflate(R.layout.item_product_type, null);
    }
    TextView name = (TextView) convertView.findViewById(R.id.tv_type_name);
    name.setText(DeviceUtils.convertChinese((String) typeNames.get(position)));
    final String fid = (String) fids.get(position);
    name.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        choose(fid);
      }
    });
    LinearLayout subsLayout = (LinearLayout) convertView.findViewById(R.id.layout_type_subs);
    subsLayout.removeAllViews();
    ArrayList subs = (ArrayList) subTypes.get(position);
    ArrayList ids = (ArrayList) sids.get(position);
    for (int i = 0; subs != null && i < subs.size(); i++) {
      Button sub = new Button(activity);
      sub.setText(DeviceUtils.convertChinese((String) subs.get(i)));
      final String sid = (String) ids.get(i);
      sub.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          choose(sid);
        }
      });
      subsLayout.addView(sub);
    }
    return convertView;
  }
}
