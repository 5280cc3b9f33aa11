/*
 * Runs on its own thread the games-page steps that other code schedules as messages: advancing the
 * banner, dismissing the progress dialog, and opening the wish-tree screen or reporting no data.
 * It reads and writes GamesPage's pageIndex and reads its adapter, pager and cached wishTrees.
 */
package com.android.riches.creater.games;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.riches.creater.R;
import com.android.riches.creater.games.wishtree.GameWishTree;
import com.android.riches.creater.utils.ProgressDialogUtils;
import com.android.riches.creater.utils.ToastUtil;

final class GamesMessageHandler extends Handler {
	final static int WHAT_TASK_CHANGED = -1;
	final static int WHAT_ONDISMISS = 0;
	final static int WHAT_WISHES_OK = 3;
	final static int WHAT_WISHES_NO = 4;
	
	final GamesPage page;
	
	GamesMessageHandler(GamesPage page) {
		this.page = page;
	}

	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
		case WHAT_TASK_CHANGED:
			// With 3 banner pages, size is 2, so index 2 steps to 3 and wraps to 0. Setting the
			// item fires onPageSelected, which schedules the next advance, so this case never
			// reschedules itself.
			int size = page.bannerAdapter.getCount() - 1;
			page.pageIndex ++;
			if(page.pageIndex > size)
				page.pageIndex = 0;
			page.circlePager.setCurrentItem(page.pageIndex, true);
			break;
		case WHAT_ONDISMISS:
			ProgressDialogUtils.dismissDialog();
			break;
		case WHAT_WISHES_OK:
			Intent intent = new Intent(page.activity, GameWishTree.class);
    		intent.putExtra("beanWishTrees", page.wishTrees);
    		page.activity.startActivity(intent);
			break;
		case WHAT_WISHES_NO:
			ToastUtil.show(page.activity, R.string.nodatafound, Toast.LENGTH_LONG);
			break;
		}
		
	}
}
