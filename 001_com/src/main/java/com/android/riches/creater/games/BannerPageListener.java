/*
 * Records the selected banner page on the shared GamesPage and restarts its 2500 ms auto-advance
 * timer, so every selection, whether by swipe or by the handler, schedules the next step.
 */
package com.android.riches.creater.games;

import android.support.v4.view.ViewPager;

final class BannerPageListener implements ViewPager.OnPageChangeListener {
	final GamesPage page;
	BannerPageListener(GamesPage page) {
		this.page = page;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int index) {
		page.pageIndex = index;
		page.handler.removeMessages(-1);
		page.handler.sendEmptyMessageDelayed(GamesMessageHandler.WHAT_TASK_CHANGED, 2500);
	}
}
