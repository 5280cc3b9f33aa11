/*
 * Opens a three-button dialog when a history row is tapped. The positive button deletes that row
 * through DeleteClickListener. The neutral button runs ResendClickListener on the whole current
 * list, and the negative button only closes the dialog.
 */
package com.android.riches.creater.contact.home.history;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.android.riches.creater.contact.R;

final class ItemClickListener implements AdapterView.OnItemClickListener {

	final HistoryActivity activity;

	ItemClickListener(HistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(R.string.tip);
		builder.setMessage(R.string.dhistypetip);
		builder.setPositiveButton(R.string.dhisone, new DeleteClickListener(
				activity, position)).setNeutralButton(R.string.dhisall,
				new ResendClickListener(activity)).setNegativeButton(
				R.string.cancel, null);
		builder.create().show();
	}
}
