/*
 * Shows the in-progress send list, whose records HistoryActivity supplies through setRecords. Each
 * row displays name, content and time, and caches a holder in the row tag as ResultAdapter does.
 * No filtering or database access happens here.
 */
package com.android.riches.creater.contact.home.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.riches.creater.contact.R;

import java.util.ArrayList;

public final class SendingAdapter extends BaseAdapter {

	private Context context;
	private ArrayList records;
	private LayoutInflater inflater;

	public SendingAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		records = new ArrayList();
	}

	/**
	 * Stores the given list itself and redraws, so rows always read from whatever list was last
	 * passed in.
	 */
	public final void setRecords(ArrayList list) {
		records = list;
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return records.size();
	}

	@Override
	public final Object getItem(int position) {
		return (HistoryRecord) records.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		SendingViewHolder holder;
		if (convertView == null) {
			holder = new SendingViewHolder(this, (byte) 0);
			convertView = inflater.inflate(
					R.layout.item_chooser_history_sending, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.tv_content);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
			convertView.setTag(holder);
		} else {
			holder = (SendingViewHolder) convertView.getTag();
		}

		HistoryRecord record = (HistoryRecord) records.get(position);
		holder.nameView.setText(record.getName());
		holder.contentView.setText(record.getContent());
		// Uses the same five-character trim as ResultAdapter; a time shorter than five characters
		// throws.
		holder.timeView.setText(record.getTime().substring(5));

		return convertView;
	}

}
