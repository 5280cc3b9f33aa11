/*
 * Backs the history result list. loadRecords pulls the records for one status from TeamStore,
 * filter narrows them by a keyword, and getView draws each row. allRecords holds the last database
 * load and filteredRecords holds what the list shows. After a load or an empty search, both fields
 * point at the same list object. Positions passed to getRecord and getView index filteredRecords.
 */
package com.android.riches.creater.contact.home.history;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.riches.creater.contact.ContactChooserActivity;
import com.android.riches.creater.contact.R;
import com.android.riches.creater.contact.database.TeamStore;

import java.util.ArrayList;
import java.util.Iterator;

public final class ResultAdapter extends BaseAdapter {

	/**
	 * The status value last passed to loadRecords; refresh and ResendClickListener reuse it.
	 */
	private int currentMode;
	private Context context;
	private ArrayList allRecords;
	private ArrayList filteredRecords;
	private LayoutInflater inflater;
	private TeamStore dataSource;

	public ResultAdapter(Context context, TeamStore source) {
		this.context = context;
		dataSource = source;
		inflater = LayoutInflater.from(context);
		allRecords = new ArrayList();
		filteredRecords = new ArrayList();
	}

	/**
	 * Reloading also discards any active keyword filter, because loadRecords resets
	 * filteredRecords.
	 */
	public final void refresh() {
		loadRecords(currentMode);
	}

	public final void loadRecords(int mode) {
		currentMode = mode;
		// The channel comes from ContactChooserActivity.mode (0 mms, 1 email); for any other value
		// allRecords keeps its previous contents while currentMode still changes.
		switch (ContactChooserActivity.mode) {
		case 0:
			allRecords = dataSource.getHistories(mode, "mms");
			break;
		case 1:
			allRecords = dataSource.getHistories(mode, "email");
			break;
		}
		filteredRecords = allRecords;
		notifyDataSetChanged();
	}

	// item: 1 name, 2 address, 3 time, 4 content
	public final void filter(String keyword, int item) {
		if (keyword == null || keyword.length() == 0 || item == -1) {
			filteredRecords = allRecords;
		} else {
			// A fresh list is built so allRecords stays intact for the next search.
			filteredRecords = new ArrayList();
			HistoryRecord record;
			boolean matches;
			for (Iterator i = allRecords.iterator(); i.hasNext();) {
				record = (HistoryRecord) i.next();
				matches = false;
				switch (item) {
				case 1:
					matches = record.getName().toLowerCase()
							.contains(keyword.toLowerCase());
					break;
				case 2:
					matches = record.getAddress().contains(keyword);
					break;
				case 4:
					matches = record.getContent().contains(keyword);
					break;
				case 3:
					matches = record.getTime().contains(keyword);
					break;
				}
				if (matches) {
					filteredRecords.add(record);
				}
			}
		}
		notifyDataSetChanged();
	}

	public final int getMode() {
		return currentMode;
	}

	/**
	 * Throws IndexOutOfBoundsException when position is outside the filtered list.
	 */
	public final HistoryRecord getRecord(int position) {
		return (HistoryRecord) filteredRecords.get(position);
	}

	@Override
	public final int getCount() {
		return filteredRecords.size();
	}

	@Override
	public final Object getItem(int position) {
		return getRecord(position);
	}

	@Override
	public final long getItemId(int position) {
		// The row position doubles as the id, so ids change whenever the list is filtered or
		// reloaded.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ResultViewHolder holder;
		// A new row inflates the layout once and caches its four TextViews in a ResultViewHolder
		// tag; a recycled row reuses that holder and skips findViewById.
		if (convertView == null) {
			holder = new ResultViewHolder(this, (byte) 0);
			convertView = inflater.inflate(
					R.layout.item_chooser_history_result, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.typeView = (TextView) convertView.findViewById(R.id.tv_type);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.tv_content);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
			convertView.setTag(holder);
		} else {
			holder = (ResultViewHolder) convertView.getTag();
		}

		HistoryRecord record = (HistoryRecord) filteredRecords.get(position);
		holder.nameView.setText(record.getName());
		// The type prefix stays empty for any type other than "email" or "mms".
		String typeText = "";
		if ("email".equals(record.getType())) {
			typeText = context.getString(R.string.emailstr);
		} else if ("mms".equals(record.getType())) {
			typeText = context.getString(R.string.mmsstr);
		}

		// Only status 1 counts as success and is shown in green; 0, -1 or any other value shows
		// the failure text in red.
		if (record.getStatus() == 1) {
			holder.typeView.setText(typeText
					+ context.getString(R.string.sendsuc));
			holder.typeView.setTextColor(Color.rgb(67, 134, 31));
		} else {
			holder.typeView.setText(typeText
					+ context.getString(R.string.sendfail));
			holder.typeView.setTextColor(Color.RED);
		}
		holder.contentView.setText(record.getContent());
		// Drops the first five characters of the time, so "abcdefgh" shows as "fgh"; a time
		// shorter than five characters throws.
		holder.timeView.setText(record.getTime().substring(5));
		return convertView;

	}

}
