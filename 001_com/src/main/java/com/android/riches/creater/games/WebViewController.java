/*
 * Owns one WebView for the app's portal pages: attachWebView must run first to enable JavaScript
 * and install the download listener and chrome client, after which loadHomePage and loadMpPage
 * build a url and hand it to loadUrl. loadUrl clears history and installs a fresh
 * ShareWebViewClient on every call, so that client's loadFailed flag and timeout handler start
 * over for each top-level load.
 */
package com.android.riches.creater.games;

import android.app.Activity;
import android.net.Uri;
import android.util.Base64;
import android.webkit.WebView;

import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.utils.DeviceUtils;
import com.android.riches.creater.utils.LogUtils;

public final class WebViewController {

	private Activity activity;
	private WebView webView;
	
	public ShareWebViewClient webViewClient;
	
	/**
	 * 加载默认的首页
	 */
	public final void loadHomePage() {
		String urlHomePage = "http://www.portal.example/hk"; // 首页地址
		// Language type 2 adds the traditional-script flag as the first query parameter.
		if (DeviceUtils.getLanguageType() == 2) {
			urlHomePage += "?lan=traditional"; // 繁体
		}
		loadUrl(urlHomePage);
	}

	/**
	 * 绑定所属的Activity和webview
	 */
	public final void attachWebView(Activity activity, WebView webView) {
		this.activity = activity;
		this.webView = webView;

		webView.getSettings().setJavaScriptEnabled(true); // 允许JS
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true); // 允许JS自动打开窗口
		webView.setDownloadListener(new ViewDownloadListener(this, activity)); // 浏览器方式下载
		webView.setWebChromeClient(new JsAlertChromeClient(this));
	}

	/**
	 * 加载到指定的url
	 */
	public final void loadUrl(String url) {
		// Throws NullPointerException if attachWebView has not supplied the WebView yet.
		webView.clearHistory(); // 去除历史
		webViewClient = new ShareWebViewClient(activity, webView);
		webView.setWebViewClient(webViewClient);
		LogUtils.logLabeled("url", url); // 记录
		webView.loadUrl(DeviceUtils.replaceServiceHost(url));
	}

	/**
	 * 载入MP页面
	 * 
	 * @param isMine  //是否是自己的MP
	 */
	public final void loadMpPage(boolean isMine, String fromMpID,
			String toMpID, String uid) {
		// Own pages pass fromMpID and toMpID as U and P; others pass fromMpID as O and the stored
		// user name as U. Both add the uid as URL-safe Base64, and the language flag is appended
		// with & because a query already exists.
		String url;
		if (isMine) { // 是自己
			url = "http://portal.example/sjwap/?type=mp&U=" + Uri.encode(fromMpID)
					+ "&P=" + Uri.encode(toMpID) + "&appUrl="
					+ Base64.encodeToString(uid.getBytes(), Base64.URL_SAFE);
		} else {
			url = "http://portal.example/sjwap/mp.php?job=mp_infos&O="
					+ Uri.encode(fromMpID) + "&U="
					+ Uri.encode(PreferenceStore.getUnameFile(activity)) + "&appUrl="
					+ Base64.encodeToString(uid.getBytes(), Base64.URL_SAFE);
		}
		// 语言是否是繁体
		if (DeviceUtils.getLanguageType() == 2) {
			String languageType = "&lan=traditional"; // 繁体
			url += languageType;
		}
		loadUrl(url);
	}
}
