/*
 * Routes every tap on the history screen to HistoryActivity. The three tab buttons call switchTab.
 * The export text starts a background export. The search buttons filter the result list by the
 * keyword field and then rewrite the record count. It reads and writes the activity's
 * package-visible fields directly, so onCreate must assign those fields before any click arrives.
 */
package com.android.riches.creater.contact.home.history;

import android.app.ProgressDialog;
import android.view.View;

import com.android.riches.creater.contact.R;
import com.android.riches.creater.contact.util.KeyboardUtil;

final class ButtonClickListener implements View.OnClickListener {

	final HistoryActivity activity;

	private ButtonClickListener(HistoryActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument is ignored; this constructor only forwards to the private one.
	 */
	ButtonClickListener(HistoryActivity activity, byte unused) {
		this(activity);
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_sendsuc:
			activity.switchTab(0);
			break;
		case R.id.btn_sendfail:
			activity.switchTab(1);
			break;
		case R.id.btn_sending:
			activity.switchTab(2);
			break;
		case R.id.tv_exportlogs:
			// The dialog is stored on the activity before the thread starts so ExportTask can
			// dismiss it when saving ends; indeterminate is false and the user may cancel it.
			activity.progressDialog = ProgressDialog.show(activity,
					"", activity.getString(R.string.excuting), false,
					true);
			new Thread(new ExportTask(activity)).start();
			break;
		// Each search hides the keyboard, filters on one field using ResultAdapter.filter's codes
		// (4 content, 1 name, 2 address, 3 time), then shows the new count.
		case R.id.btn_searchbycontent:
			KeyboardUtil.hideKeyboard(activity, activity.etKeyword);
			activity.resultAdapter.filter(activity.etKeyword.getText()
					.toString(), 4);
			activity.tvSendResult.setText(activity.getString(
					R.string.countrecord,
					activity.resultAdapter.getCount()));
			break;
		case R.id.btn_searchbyname:
			KeyboardUtil.hideKeyboard(activity, activity.etKeyword);
			activity.resultAdapter.filter(activity.etKeyword
					.getText().toString(),
					1);
			activity.tvSendResult.setText(activity.getString(
					R.string.countrecord,
					activity.resultAdapter.getCount()));
			break;
		case R.id.btn_searchbytel:
			KeyboardUtil.hideKeyboard(activity, activity.etKeyword);
			activity.resultAdapter.filter(activity.etKeyword
					.getText().toString(), 2);
			activity.tvSendResult.setText(activity.getString(
					R.string.countrecord,
					activity.resultAdapter.getCount()));
			break;
		case R.id.btn_searchbytime:
			KeyboardUtil.hideKeyboard(activity, activity.etKeyword);
			activity.resultAdapter.filter(activity.etKeyword
					.getText().toString(), 3);
			activity.tvSendResult.setText(activity.getString(
					R.string.countrecord,
					activity.resultAdapter.getCount()));
			break;
		case R.id.btn_searchnull:
			KeyboardUtil.hideKeyboard(activity, activity.etKeyword);
			// A null keyword with item -1 restores the whole loaded list, undoing any earlier
			// search.
			activity.resultAdapter.filter(null, -1);
			activity.tvSendResult.setText(activity.getString(R.string.countrecord, activity.resultAdapter.getCount()));
			break;
		}
	}
	
}
