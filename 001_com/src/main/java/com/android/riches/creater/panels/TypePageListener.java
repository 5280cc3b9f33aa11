/*
 * Maps the selected type pager page to a page controller tab: page 1 selects tab 3, page 2 tab 2,
 * page 3 tab 1, and page 0 or any other position selects tab 0.
 */
package com.android.riches.creater.panels;

import com.android.riches.creater.HomeActivity;

final class TypePageListener implements android.support.v4.view.ViewPager.OnPageChangeListener {

	TypePageListener(TypePanel owner) {
		this.owner = owner;
	}

	public final void onPageScrollStateChanged(int state) {
	}

	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	public final void onPageSelected(int position) {
		switch (position) {
		case 0:
		default:
			HomeActivity.pageController.setSelectedTab(0);
			break;

		case 1:
			HomeActivity.pageController.setSelectedTab(3);
			break;

		case 2:
			HomeActivity.pageController.setSelectedTab(2);
			break;

		case 3:
			HomeActivity.pageController.setSelectedTab(1);
			break;
		}
	}

	final TypePanel owner;
}
