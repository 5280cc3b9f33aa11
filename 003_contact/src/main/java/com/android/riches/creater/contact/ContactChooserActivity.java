package com.android.riches.creater.contact;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

import com.android.riches.creater.contact.home.contacts.ContactActivity;
import com.android.riches.creater.contact.home.history.HistoryActivity;
import com.android.riches.creater.contact.home.mmsedit.MmsEditActivity;
import com.android.riches.creater.contact.util.ActivityHolder;

/**
 * The launcher: three tabs, the contacts (0), the message (1) and the send history (2). The main
 * app's user id comes in the extra "uid"; mode is the kind of the last send (0 text, 1 mail).
 */
public class ContactChooserActivity extends TabActivity {
	public static String userId;
	public static int mode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityHolder.add(this);
		Intent intent = getIntent();
		if (intent != null && intent.getStringExtra("uid") != null) {
			userId = intent.getStringExtra("uid");
		}
		if (intent != null) {
			mode = intent.getIntExtra("mode", mode);
		}
		TabHost tabHost = getTabHost();
		tabHost.addTab(tabHost.newTabSpec("contact").setIndicator(getString(R.string.tab_contact))
				.setContent(new Intent(this, ContactActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("mmsedit").setIndicator(getString(R.string.tab_mmsedit))
				.setContent(new Intent(this, MmsEditActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("history").setIndicator(getString(R.string.tab_history))
				.setContent(new Intent(this, HistoryActivity.class)));
		tabHost.setCurrentTab(0);
	}

	@Override
	protected void onDestroy() {
		ActivityHolder.remove(this);
		super.onDestroy();
	}
}
