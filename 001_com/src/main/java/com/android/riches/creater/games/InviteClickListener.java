package com.android.riches.creater.games;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.android.riches.creater.R;
import com.android.riches.creater.idata.ApiUrls;

import app.launcher.AppConfig;

/**
 * Opens the SMS editor with the invitation for one number.
 */
final class InviteClickListener implements View.OnClickListener {
	final InviteFriendsAdapter adapter;
	private final String number;

	InviteClickListener(InviteFriendsAdapter adapter, String number) {
		this.adapter = adapter;
		this.number = number;
	}

	@Override
	public void onClick(View v) {
		String url = ApiUrls.shareBaseUrl + "/fp?i=" + AppConfig.getRawAgentId();
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number));
		intent.putExtra("sms_body", adapter.activity.getString(R.string.invitesms, url));
		adapter.activity.startActivity(intent);
	}
}
