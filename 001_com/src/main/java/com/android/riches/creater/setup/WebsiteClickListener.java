package com.android.riches.creater.setup;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * 网址点击监听器：在浏览器中打开网址
 */
final class WebsiteClickListener implements View.OnClickListener {

	final SetupManager owner;

	private final String website;

	WebsiteClickListener(SetupManager setupManager, String website) {
		this.owner = setupManager;
		this.website = website;
	}

	@Override
	public final void onClick(View v) {
		try {
			owner.homeActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(website)));
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}
}
