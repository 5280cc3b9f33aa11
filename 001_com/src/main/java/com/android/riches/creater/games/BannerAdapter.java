package com.android.riches.creater.games;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.android.riches.creater.R;

/**
 * Pages of the games banner, one picture each; GamesMessageHandler turns them every 2.5 s.
 */
final class BannerAdapter extends PagerAdapter {
	private final ImageView[] pages;

	BannerAdapter(Context context) {
		int[] banners = new int[] { R.drawable.banner_games0, R.drawable.banner_games1,
				R.drawable.banner_games2, R.drawable.banner_games3 };
		pages = new ImageView[banners.length];
		for (int i = 0; i < banners.length; i++) {
			pages[i] = new ImageView(context);
			pages[i].setScaleType(ImageView.ScaleType.FIT_XY);
			pages[i].setImageResource(banners[i]);
		}
	}

	@Override
	public final int getCount() {
		return pages.length;
	}

	@Override
	public final Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(pages[position], 0);
		return pages[position];
	}

	@Override
	public final void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(pages[position]);
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
