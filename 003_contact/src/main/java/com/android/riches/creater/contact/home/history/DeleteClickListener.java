/*
 * When the dialog's delete button is pressed, deletes one stored history row by its id and then
 * reloads the list from the database.
 */
package com.android.riches.creater.contact.home.history;

import android.content.DialogInterface;

final class DeleteClickListener implements DialogInterface.OnClickListener {

	final HistoryActivity activity;
	private final int position;

	DeleteClickListener(HistoryActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// position indexes the filtered list, so it picks the row the user tapped even during a
		// search; the reload afterwards clears that search.
		HistoryRecord record = activity.resultAdapter.getRecord(position);
		String id = record.getId();
		activity.recordDatabase.deleteHistory(id);
		activity.resultAdapter.refresh();
	}

}
