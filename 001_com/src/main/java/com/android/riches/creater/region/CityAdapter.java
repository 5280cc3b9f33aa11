/*
 * List adapter that shows an array of place names through item_spinner_city with scaled text,
 * converting each name with DeviceUtils.convertChinese for display. It starts with an empty array,
 * and setCities replaces the whole array and refreshes attached views. Both the province and city
 * listeners read their picked name back through getCity.
 */
package com.android.riches.creater.region;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.riches.creater.R;
import com.android.riches.creater.utils.DeviceUtils;
import com.android.riches.creater.utils.ScreenAdapter;

public final class CityAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private String[] cities;

    public CityAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        cities = new String[0];
    }

    /**
     * Returns the raw, unconverted name at position i, so callers convert it themselves.
     */
    public final String getCity(int i) {
        return cities[i];
    }

    public final void setCities(String[] as) {
        cities = as;
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return cities.length;
    }

    @Override
    public final Object getItem(int i) {
        return cities[i];
    }

    @Override
    public final long getItemId(int i) {
        // The position doubles as the id, so an id names the same item only while the array stays
        // unchanged.
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup vg) {
        CityViewHolder holder;
        // Rows are recycled: a view is inflated and its holder attached as the tag only when none
        // is passed in. Otherwise the stored holder is reused and only the text is reset.
        if (view == null) {
            holder = new CityViewHolder(this);
            view = inflater.inflate(R.layout.item_spinner_city, null);
            holder.cityText = (TextView) view.findViewById(R.id.tv_city);
            ScreenAdapter.setTextSizeScaled(holder.cityText, 25);
            view.setTag(holder);
        } else {
            holder = (CityViewHolder) view.getTag();
        }
        holder.cityText.setText(DeviceUtils.convertChinese(cities[i]));
        return view;
    }
}
