/*
 * Confirm-button handler of the delete dialog: it passes the record's id, and the adapter reached
 * through the click listener, to ProgrameRecordAdapter.deleteRecord.
 */
package com.android.riches.creater.games.programe;

import android.content.DialogInterface;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
	final DeleteClickListener parent;
	private final ProgrameItem programe;

	DeleteConfirmListener(final DeleteClickListener deleteClickListener, final ProgrameItem programeModel) {
		parent = deleteClickListener;
		programe = programeModel;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		ProgrameRecordAdapter.deleteRecord(parent.parent, programe.getId());
	}
}
