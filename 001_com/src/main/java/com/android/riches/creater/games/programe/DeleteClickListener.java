/*
 * Click handler for a record's delete button that asks for confirmation before anything is
 * removed. Only the positive button carries a DeleteConfirmListener for the same item; cancel just
 * closes the dialog.
 */
package com.android.riches.creater.games.programe;

import android.app.AlertDialog;
import android.view.View;

import com.android.riches.creater.R;
import com.android.riches.creater.utils.DialogBuilders;

final class DeleteClickListener implements View.OnClickListener {
	final ProgrameRecordAdapter parent;
	private final ProgrameItem programe;

	DeleteClickListener(final ProgrameRecordAdapter adapter, final ProgrameItem programe) {
		parent = adapter;
		this.programe = programe;
	}

	@Override
	public final void onClick(final View view) {
		// The dialog is built on the adapter's activity so it shows over the record list.
		AlertDialog.Builder builder = DialogBuilders.newDialogBuilder(parent.activity);
		builder.setMessage(R.string.suretodel);
		builder.setPositiveButton(R.string.sure, new DeleteConfirmListener(this,programe)).setNegativeButton(R.string.cancel, null).create().show();
	}
}
