/*
 * Pages a fixed list of prebuilt views in a ViewPager, using each view as its own page key; a view
 * is added when instantiated and removed when destroyed.
 */
package com.android.riches.creater.games.constellation;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

public final class ViewListAdapter extends PagerAdapter {

	private ArrayList views;

	public ViewListAdapter(ArrayList views) {
		this.views = views;
	}

	public final View getViewAt(int i) {
		return (View) views.get(i);
	}

	public final void destroyItem(View view, int i, Object obj) {
		((ViewPager) view).removeView((View) views.get(i));
	}

	public final void finishUpdate(View view) {

	}

	public final int getCount() {
		return views.size();
	}

	/**
	 * Adds the view at child index 0 and returns that same view, so isViewFromObject can match it
	 * by identity.
	 */
	public final Object instantiateItem(View view, int i) {
		((ViewPager) view).addView((View) views.get(i), 0);
		return views.get(i);
	}

	public final boolean isViewFromObject(View view, Object obj) {
		return view == obj;
	}

	public final void restoreState(Parcelable parcelable, ClassLoader classloader) {
	}

	/**
	 * No state is saved, so the pager restores nothing after recreation.
	 */
	public final Parcelable saveState() {
		return null;
	}

	public final void startUpdate(View view) {

	}
}
