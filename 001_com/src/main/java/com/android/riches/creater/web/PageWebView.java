package com.android.riches.creater.web;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.webkit.WebView;

/**
 * Home's web page view: the back key steps back in its history first.
 */
public class PageWebView extends WebView {

	public PageWebView(Context context) {
		super(context);
	}

	public PageWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** True when the key was used here (a page to go back to). */
	public boolean handleBack(int keyCode) {
		if (keyCode == KeyEvent.KEYCODE_BACK && canGoBack()) {
			goBack();
			return true;
		}
		return false;
	}
}
