package com.android.riches.creater.keep;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.android.riches.creater.games.card.GameToolCard;
import com.android.riches.creater.web.WebPage;

/**
 * Chrome client of the app's web pages: a page's file input opens the gallery (request 1003); the
 * callback is kept on the card page or Home's web page, whose onActivityResult answers it.
 */
public class MyWebChromClient extends WebChromeClient {

	public static final int REQUEST_CHOOSE_FILE = 1003;

	private final Activity activity;
	private final GameToolCard card;
	private final WebPage page;

	public MyWebChromClient(Activity activity, GameToolCard card, WebPage page) {
		this.activity = activity;
		this.card = card;
		this.page = page;
	}

	public void openFileChooser(ValueCallback<Uri> callback) {
		openFileChooser(callback, "image/*", null);
	}

	public void openFileChooser(ValueCallback<Uri> callback, String acceptType) {
		openFileChooser(callback, acceptType, null);
	}

	public void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
		if (card != null) {
			card.fileCallback = callback;
		} else if (page != null) {
			page.uploadCallback = callback;
		} else {
			callback.onReceiveValue(null);
			return;
		}
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		activity.startActivityForResult(Intent.createChooser(intent, null), REQUEST_CHOOSE_FILE);
	}

	@Override
	public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback,
			FileChooserParams fileChooserParams) {
		openFileChooser(new ValueCallback<Uri>() {
			@Override
			public void onReceiveValue(Uri value) {
				filePathCallback.onReceiveValue(value == null ? null : new Uri[] { value });
			}
		});
		return true;
	}
}
