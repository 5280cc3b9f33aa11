/*
 * Fetches the wish-tree list on a worker thread and hands the UI steps back to GamesPage's
 * handler.
 */
package com.android.riches.creater.games;

import java.util.ArrayList;
import java.util.HashMap;

import app.launcher.AppConfig;

import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.games.wishtree.WishTreeParser;
import com.android.riches.creater.idata.ApiUrls;
import com.android.riches.creater.utils.HttpUtils;
import com.android.riches.creater.utils.ProgressDialogUtils;

final class WishTreeLoader implements Runnable {
	final GamesPage page;
	WishTreeLoader(GamesPage page) {
		this.page = page;
	}

	@Override
	public void run() {
		HashMap beans = new HashMap();
		beans.put("userId", AppConfig.getRawAgentId());
		beans.put("uid", PreferenceStore.getUuid(page.activity));
		// Posts the raw agent id and the stored login uuid, and parses the returned JSON string.
		String json = HttpUtils.postFormWithRetry(ApiUrls.WISH_TREE_URL, beans);
		WishTreeParser parser = new WishTreeParser();
		ArrayList list = parser.parse(json);
		if(list.size() > 0){
			// Cached even when nothing is shown, so the next tap opens the list without a new
			// request.
			page.wishTrees = list;
			
			// Opens only while the user is still waiting. If the dialog was dismissed or the games
			// page (grid or list) is hidden, the result just stays cached.
			if(ProgressDialogUtils.isDialogShowing()
					&& page.activity.circleMenuLayout.isShown()){
				
				// Both messages have the same 400 ms delay and are queued in send order, so the
				// dialog is dismissed first.
				page.handler.sendEmptyMessageDelayed(GamesMessageHandler.WHAT_ONDISMISS, 400);
				page.handler.sendEmptyMessageDelayed(GamesMessageHandler.WHAT_WISHES_OK, 400);
			}
		}else{
			// With no entries, the dialog is dismissed and the no-data toast is shown whether or
			// not the user is still waiting.
			page.handler.sendEmptyMessageDelayed(GamesMessageHandler.WHAT_ONDISMISS, 400);
			page.handler.sendEmptyMessageDelayed(GamesMessageHandler.WHAT_WISHES_NO, 400);
		}
		
	}
}
