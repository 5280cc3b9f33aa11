/*
 * Opens a record's detail: takes the id of the tapped row's item and starts
 * ProgrameRecordActivity's background detail load for it.
 */
package com.android.riches.creater.games.programe;

import android.view.View;
import android.widget.AdapterView;

final class RecordItemClickListener implements AdapterView.OnItemClickListener {
	final ProgrameRecordActivity activity;

	RecordItemClickListener(ProgrameRecordActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// The position indexes the adapter's current list, so it has to match the rows on screen.
		String uuid = activity.adapter.getRecord(position).getId();
		ProgrameRecordActivity.loadRecordDetail(activity, uuid);
	}
}
