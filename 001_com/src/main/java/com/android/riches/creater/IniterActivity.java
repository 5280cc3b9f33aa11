package com.android.riches.creater;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.launcher.AppConfig;
import app.launcher.ShortcutHelper;

import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.floating.FloatingWindowService;
import com.android.riches.creater.idata.Activitys;
import com.android.riches.creater.idata.ApiUrls;
import com.android.riches.creater.notify.NoticeService;
import com.android.riches.creater.utils.LogUtils;

/**
 * The launcher. It reads the agent settings, takes what the start intent carries (a shortcut's
 * "<agent>;<xid>" or "ShopIsZmr:<uid>", a web request kept in AppState), starts the index and
 * background update, the shortcuts and the notice service, and opens the intro carousel when
 * prefs setup/showIndex say so, else the loading page.
 */
public class IniterActivity extends Activitys {

	/**
	 * A browser request (local http server, AppState) asks for one item: Home loads it when it
	 * resumes (LaunchFlags).
	 */
	public static void takeWebRequest() {
		if (AppState.fromWeb && AppState.webId != null) {
			AppState.fromWeb = false;
			LaunchFlags.pendingUrl = ApiUrls.URL_PRODUCT_LIST + AppState.webId;
			LaunchFlags.pendingTitle = AppState.webZmr;
			LaunchFlags.loadUrlPending = true;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppConfig.init(getApplicationContext());

		LoadingActivity.loadingState = 0;
		Uri data = getIntent().getData();
		String launch = data == null ? null : data.toString();
		if (launch != null && launch.startsWith("ShopIsZmr:")) {
			// The zmr shortcut: Loading opens the bound card page once Home is up.
			LoadingActivity.loadingState = 2;
		} else if (launch != null && launch.indexOf(';') >= 0) {
			// An agent shortcut: run as the agent it was made for.
			String[] ids = launch.split(";", -1);
			if (ids[0].length() > 0) {
				AppConfig.setAgentId(ids[0]);
				AppConfig.setAgentXid(ids[1]);
			}
			LoadingActivity.loadingState = 1;
		}
		LogUtils.logLabeled("IniterActivity", launch + " startup=" + getIntent().getStringExtra("startup"));

		takeWebRequest();
		// A programe page asked for the programe builder (BrowserSchemaActivityForPrograme).
		LaunchFlags.openGameTool = AppState.active;
		IndexActivity.pendingOpenPage = false;
		IndexActivity.pendingOpenDetail = false;

		new BackgroundLoader(this).fetchIndexResources();
		ShortcutHelper.createZmrShortcut(this);
		startService(new Intent(this, NoticeService.class));
		// The cat shows itself only while setup/showFloatCat is on (FloatingHandler).
		startService(new Intent(this, FloatingWindowService.class));

		Intent next;
		if (PreferenceStore.getShowIndex(this)) {
			next = new Intent(this, IndexActivity.class);
		} else {
			next = new Intent(this, LoadingActivity.class);
		}
		startActivity(next);
		overridePendingTransition(0, 0);
		finish();
	}
}
