package com.android.riches.creater.web;

import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.keep.MyWebChromClient;
import com.android.riches.creater.utils.DeviceUtils;

/**
 * Home's web page panel. A page's file input picks a picture from the gallery (request 1003),
 * which HomeActivity.onActivityResult hands to uploadCallback.
 */
public final class WebPage {

	final HomeActivity activity;
	public View panel;
	public PageWebView webView;
	public ValueCallback uploadCallback;

	public WebPage(HomeActivity activity) {
		this.activity = activity;
	}

	public final void init() {
		panel = activity.findViewById(R.id.layout_webpage);
		webView = (PageWebView) activity.findViewById(R.id.wv_webpage);
		DeviceUtils.setWebViewUserAgent(webView);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		webView.setWebChromeClient(new MyWebChromClient(activity, null, this));
	}
}
