/*
 * Worker-thread job behind one particular prize's share action. It posts the user's uid to the
 * share-info endpoint, reads the first JSON object of the reply, and replaces the activity's share
 * title and content only when the server sends non-empty ones. When a boxId arrives, it appends it
 * to activity.shareUrl and posts ShowShareDialogRunnable to the UI thread; otherwise it posts
 * NoDataRunnable.
 */
package com.android.riches.creater.games.prize;

import com.android.riches.creater.idata.ApiUrls;
import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.utils.HttpUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

final class FetchShareInfoTask implements Runnable {
	final ShareButtonListener shareListener;
	/**
	 * Holds the image URL that ShareButtonListener passes in; it is handed unchanged to the share
	 * dialog as the share image.
	 */
	private final String shareUrl;

	FetchShareInfoTask(ShareButtonListener listener, String shareUrl) {
		this.shareListener = listener;
		this.shareUrl = shareUrl;
	}

	@Override
	public final void run() {
		HashMap<String, String> m = new HashMap<String, String>();
		m.put("uid", PreferenceStore.getUuid(shareListener.activity));
		String response = HttpUtils.postFormWithRetry(
				ApiUrls.prizeShareInfoUrl, m);
		String boxId = null;
		try {
			JSONArray array = new JSONArray(response);
			JSONObject item = array.getJSONObject(0);
			boxId = item.getString("boxId");
			String shareTitle = item.getString("shareTitle");
			String shareContent = item.getString("shareContent");
			if (shareContent != null && shareContent.length() > 0) {
				shareListener.activity.shareContent = shareContent;
			}
			if (shareTitle != null && shareTitle.length() > 0) {
				shareListener.activity.shareTitle = shareTitle;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// boxId is read before the title and content, so a reply lacking only shareTitle still
		// keeps its boxId and opens the dialog with the title ShareButtonListener set; a failed
		// request or a missing boxId leaves it null.
		if (boxId == null) {
			shareListener.activity.runOnUiThread(new NoDataRunnable(this));
		} else {
			// Example: a link ending in &prizeId=P becomes ...&prizeId=P&boxId=12 when the server
			// returns boxId 12.
			shareListener.activity.shareUrl += "&boxId=" + boxId;
			shareListener.activity
					.runOnUiThread(new ShowShareDialogRunnable(this, shareUrl));
		}
	}
}
