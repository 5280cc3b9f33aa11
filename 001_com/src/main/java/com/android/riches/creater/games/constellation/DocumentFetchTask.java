/*
 * Downloads one page with jsoup on whatever thread runs it and hands the result to the activity's
 * handler, with the caller's page type in what and the Document in obj.
 */
package com.android.riches.creater.games.constellation;

import android.os.Message;

import com.android.riches.creater.utils.DeviceUtils;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

final class DocumentFetchTask implements Runnable {
	final OneConsActivity activity;
	private final String url;
	private final int messageType;

	DocumentFetchTask(OneConsActivity activity, String url, int type) {
		this.activity = activity;
		this.url = url;
		this.messageType = type;
	}

	public final void run() {
		Document document = null;
		try {
			document = Jsoup.connect(DeviceUtils.replaceServiceHost(this.url)).get();
		} catch (IOException e) {
			// On failure the trace is printed and document stays null, which OneConsHandler shows
			// as that page's refresh view.
			e.printStackTrace();
		}
		Message message = new Message();
		message.what = messageType;
		message.obj = document;
		activity.handler.sendMessage(message);
	}
}
