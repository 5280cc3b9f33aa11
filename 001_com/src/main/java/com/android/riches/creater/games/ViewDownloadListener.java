/*
 * Turns every WebView download into an ACTION_VIEW intent for the url, leaving the download to
 * whichever app handles it; with no such app the thrown exception is caught and logged, and the
 * other download details are not used.
 */
package com.android.riches.creater.games;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

final class ViewDownloadListener implements DownloadListener {

	final WebViewController owner;
	private final Activity activity;
	
	ViewDownloadListener(WebViewController owner, Activity activity) {
		this.owner = owner;
		this.activity = activity;
	}

	@Override
	public final void onDownloadStart(String url, String userAgent, 
			String contentDisposition, String mimetype, long contentLength) {
		try {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
}
