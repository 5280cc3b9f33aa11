package com.android.riches.creater;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import app.launcher.AppConfig;

import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.games.card.GameToolCard;
import com.android.riches.creater.idata.Activitys;
import com.android.riches.creater.idata.ApiUrls;
import com.android.riches.creater.idata.HomeData;
import com.android.riches.creater.utils.DeviceUtils;
import com.android.riches.creater.utils.HttpUtils;
import com.android.riches.creater.utils.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The loading page between the start (or the intro carousel) and Home. It fetches the agent's
 * home names (tab names, page titles, shop model names: server type=home) into HomeData, then
 * opens HomeActivity. loadingState tells how the app was started: 0 normally, 1 from the agent
 * shortcut, 2 from the zmr shortcut, which then opens the bound card page over Home (while a
 * card is bound, prefs zmrinfo).
 */
public class LoadingActivity extends Activitys {

	public static int loadingState = 0;

	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			toHome();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppConfig.init(getApplicationContext());
		setContentView(R.layout.view_loading);
		TextView text = (TextView) findViewById(R.id.tv_loading);
		text.setText(DeviceUtils.getAppName(this));
		new Thread(new Runnable() {
			@Override
			public void run() {
				loadHomeData();
				handler.sendEmptyMessage(0);
			}
		}).start();
	}

	/**
	 * Reply: [{homeItems, tabTitles, shopModelNames}], each a comma-separated list. A failed
	 * request leaves HomeData null, and Home shows its own names with the no-data tip.
	 */
	static void loadHomeData() {
		String lang = DeviceUtils.getLanguageType() == 2 ? "ZH_TW" : "ZH_CN";
		String json = HttpUtils.fetchUrlText(ApiUrls.baseUrl + "?type=home&lan=" + lang + "&file="
				+ AppConfig.getRawAgentId() + "&xid=" + AppConfig.getAgentXid());
		LogUtils.logLabeled("home", json);
		try {
			JSONObject obj = new JSONArray(json).getJSONObject(0);
			HomeData.homeItems = new ArrayList(Arrays.asList(obj.getString("homeItems").split(",")));
			HomeData.tabTitles = new ArrayList(Arrays.asList(obj.getString("tabTitles").split(",")));
			HomeData.shopModelNames = new ArrayList(Arrays.asList(obj.getString("shopModelNames").split(",")));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void toHome() {
		if (isFinishing()) {
			return;
		}
		Intent home = new Intent(this, HomeActivity.class);
		home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(home);
		String zmrUname = PreferenceStore.getUname(this);
		if (loadingState == 2 && zmrUname != null && zmrUname.length() > 0) {
			Intent card = new Intent(this, GameToolCard.class);
			card.putExtra("zmrCard", true);
			startActivity(card);
		}
		overridePendingTransition(0, 0);
		finish();
	}
}
