/*
 * Click handler for a record's share button: it builds the record's page url from its id, passed
 * through replaceServiceHost. It then opens the adapter's share dialog with the record's icon url,
 * title and content.
 */
package com.android.riches.creater.games.programe;

import android.view.View;

import com.android.riches.creater.utils.DeviceUtils;

final class ShareClickListener implements View.OnClickListener {
	final ProgrameRecordAdapter parent;
	private final ProgrameItem programe;

	ShareClickListener(final ProgrameRecordAdapter adapter, final ProgrameItem programe) {
		parent = adapter;
		this.programe = programe;
	}

	@Override
	public void onClick(final View v) {
		ProgrameRecordAdapter.showShareDialog(parent, parent.activity, programe.getShareIconUrl(),DeviceUtils.replaceServiceHost("http://app-server.example:8080/RCService/programePage?id="+programe.getId()), programe.getTitle(),programe.getContent());
	}
}
