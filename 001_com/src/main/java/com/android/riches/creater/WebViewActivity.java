package com.android.riches.creater;

import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.android.riches.creater.idata.Activitys;
import com.android.riches.creater.utils.DeviceUtils;
import com.android.riches.creater.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The page of a web shortcut (ShortcutHelper.createShortcutAsync): the launch data is
 * "fromShortcut:" and a one-element JSON array with url, icon and title.
 */
public class WebViewActivity extends Activitys {

	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_webview);
		TextView titleText = (TextView) findViewById(R.id.tv_webview_title);
		Button backButton = (Button) findViewById(R.id.btn_webview_back);
		webView = (WebView) findViewById(R.id.wv_webview);
		DeviceUtils.setWebViewUserAgent(webView);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		String url = null;
		String title = null;
		Uri data = getIntent().getData();
		String link = data == null ? "" : data.toString();
		if (link.startsWith("fromShortcut:")) {
			try {
				JSONObject item = new JSONArray(link.substring("fromShortcut:".length())).getJSONObject(0);
				url = item.getString("url");
				title = item.optString("title");
			} catch (Exception e) {
				LogUtils.logException(e);
			}
		}
		if (url == null || url.length() == 0) {
			finish();
			return;
		}
		titleText.setText(title);
		webView.loadUrl(url);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
