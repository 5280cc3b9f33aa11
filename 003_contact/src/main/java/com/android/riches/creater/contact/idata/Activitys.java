package com.android.riches.creater.contact.idata;

import android.app.Activity;
import android.os.Bundle;

import com.android.riches.creater.contact.util.ActivityHolder;

/**
 * Base of the app's tab screens: each registers itself with ActivityHolder while it lives, so the
 * other screens can reach it.
 */
public class Activitys extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityHolder.add(this);
	}

	@Override
	protected void onDestroy() {
		ActivityHolder.remove(this);
		super.onDestroy();
	}
}
