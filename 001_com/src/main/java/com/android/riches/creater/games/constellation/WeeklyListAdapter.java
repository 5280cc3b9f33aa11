/*
 * Builds the rows of a forecast list from a list of maps, one map per row, with string values
 * under "luckly", "weekcontext" and "ratingBar1". The list is held by reference, so a caller that
 * changes it and then calls notifyDataSetChanged sees the new rows.
 */
package com.android.riches.creater.games.constellation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.riches.creater.R;
import com.android.riches.creater.utils.DeviceUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 运势listview的adapter
public final class WeeklyListAdapter extends BaseAdapter {
	private Context context = null;
	private Map item;
	private Map cache = new HashMap();
	private List items;
	private ViewGroup rowView;
	/**
	 * item, rowView and holder are overwritten on every getView call and only hold the row being
	 * built at that moment.
	 */
	private ViewHolder holder = null;

	public WeeklyListAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
	}

	public final int getCount() {
		return items.size();
	}

	/**
	 * Returns the position itself rather than the row's map.
	 */
	public final Object getItem(int position) {
		return position;
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		holder = new ViewHolder(this);
		// A new row is inflated on every call, and convertView is not read.
		rowView = (ViewGroup) inflater.inflate(R.layout.include_cons_weeklylist,
				null);
		// 运势列表项
		holder.luckyView = (TextView) rowView.findViewById(R.id.luckly);
		holder.contentView = (TextView) rowView.findViewById(R.id.weekcontext);
		holder.ratingBar = (RatingBar) rowView.findViewById(R.id.ratingBar1);
		holder.layout = (LinearLayout) rowView.findViewById(R.id.linear);
		rowView.setTag(holder);

		item = (Map) items.get(position);
		holder.luckyView.setText(DeviceUtils.convertChinese((String) item
				.get("luckly")));
		holder.contentView
				.setText("\t\t"
						+ DeviceUtils.convertChinese((String) item
								.get("weekcontext")));
		// The rating string must parse as a float, so "4" gives 4.0f; a null or non-numeric value
		// throws.
		holder.ratingBar.setRating(Float.parseFloat((String) item
				.get("ratingBar1")));
		return rowView;
	}
}
