/*
 * Keeps the screen in step when a pager page is selected. It highlights the matching tab, sets the
 * title text, fetches the page's data only if none is held yet, and restores the date line saved
 * in loveItems. Page index i pairs with message type i + 1 and a path segment: day, weekly,
 * monthly, year and year_love.
 */
package com.android.riches.creater.games.constellation;

import android.support.v4.view.ViewPager;

import com.android.riches.creater.utils.DeviceUtils;

final class PageChangeListener implements ViewPager.OnPageChangeListener {
	final OneConsActivity activity;

	PageChangeListener(OneConsActivity activity) {
		this.activity = activity;
	}

	/**
	 * Scroll state and offsets are not used; only page selection matters.
	 */
	public final void onPageScrollStateChanged(int i) {
	}

	public final void onPageScrolled(int i, float f, int j) {
	}

	public final void onPageSelected(int i) {
		OneConsActivity.highlightTab(activity, i);
		switch (i) {
		default:
			break;

		case 0:
			activity.signStarText.setText(DeviceUtils.convertChinese("今日运势"));
			// lotText serves as the loaded flag for page 0, so it must not be null here. Once a
			// daily result has filled it, coming back to the page sends no request.
			if (activity.lotText.length() <= 0) {
				activity.loader.showLoading();
				activity.loadHoroscope((new StringBuilder(
						String.valueOf(activity.baseUrl)))
						.append("/")
						.append(activity.getIntent()
								.getStringExtra("xinzuo"))
						.append("/day/").toString(), 1);
			}
			// The saved date is shown only if an earlier load stored it; otherwise validityText
			// keeps whatever the last page set.
			if (activity.loveItems.get("daytime") != null)
				activity.validityText.setText(DeviceUtils
						.convertChinese((String) activity.loveItems
								.get("daytime")));
			break;

		case 1:
			activity.signStarText.setText(DeviceUtils.convertChinese("本周运势"));
			// Pages 1 to 3 fetch when their item list is empty.
			if (activity.weekItems.size() <= 0) {
				activity.loader.showLoading();
				activity.loadHoroscope((new StringBuilder(
						String.valueOf(activity.baseUrl)))
						.append("/")
						.append(activity.getIntent()
								.getStringExtra("xinzuo"))
						.append("/weekly/").toString(), 2);
			}
			if (activity.loveItems.get("weektime") != null)
				activity.validityText.setText(DeviceUtils
						.convertChinese((String) activity.loveItems
								.get("weektime")));
			break;

		case 2:
			activity.signStarText.setText(DeviceUtils.convertChinese("本月运势"));
			// Example: selecting page 2 with monthItems empty requests baseUrl + "/" + the
			// "xinzuo" extra + "/monthly/" as type 3, which case 3 of OneConsHandler handles.
			if (activity.monthItems.size() <= 0) {
				activity.loader.showLoading();
				activity.loadHoroscope((new StringBuilder(
						String.valueOf(activity.baseUrl)))
						.append("/")
						.append(activity.getIntent()
								.getStringExtra("xinzuo"))
						.append("/monthly/").toString(), 3);
			}
			if (activity.loveItems.get("montime") != null)
				activity.validityText.setText(DeviceUtils
						.convertChinese((String) activity.loveItems
								.get("montime")));
			break;

		case 3:
			activity.signStarText.setText(DeviceUtils.convertChinese("年度运势"));
			if (activity.yearItems.size() <= 0) {
				activity.loader.showLoading();
				activity.loadHoroscope((new StringBuilder(
						String.valueOf(activity.baseUrl)))
						.append("/")
						.append(activity.getIntent()
								.getStringExtra("xinzuo"))
						.append("/year/").toString(), 4);
			}
			if (activity.loveItems.get("yeartime") != null)
				activity.validityText.setText(DeviceUtils
						.convertChinese((String) activity.loveItems
								.get("yeartime")));
			break;

		case 4:
			activity.signStarText.setText(DeviceUtils.convertChinese("爱情运势"));
			// The type-5 result sets adviceText, so its length shows whether the love page has
			// loaded.
			if (activity.adviceText.length() <= 0) {
				activity.loader.showLoading();
				activity.loadHoroscope((new StringBuilder(
						String.valueOf(activity.baseUrl)))
						.append("/")
						.append(activity.getIntent()
								.getStringExtra("xinzuo"))
						.append("/year_love/").toString(), 5);
			}
			if (activity.loveItems.get("yearlovetime") != null)
				activity.validityText.setText(DeviceUtils
						.convertChinese((String) activity.loveItems
								.get("yearlovetime")));
			break;
		}
	}
}
