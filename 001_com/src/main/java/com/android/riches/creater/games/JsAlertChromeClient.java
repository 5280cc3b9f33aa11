/*
 * Chrome client that WebViewController installs on its WebView; JavaScript alerts fall through to
 * the default WebChromeClient handling.
 */
package com.android.riches.creater.games;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class JsAlertChromeClient extends WebChromeClient {

	final WebViewController owner;
	
	JsAlertChromeClient(WebViewController owner) {
		this.owner = owner;
	}
	
	@Override
	public final boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		return super.onJsAlert(view, url, message, result);
	}
	
}
