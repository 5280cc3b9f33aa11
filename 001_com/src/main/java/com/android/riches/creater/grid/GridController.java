package com.android.riches.creater.grid;

import android.view.View;

import com.android.riches.creater.HomeActivity;

/**
 * Home's pop-up grid (HomeActivity.gridView): the back key closes it before anything else.
 */
public final class GridController {

	final HomeActivity activity;

	public GridController(HomeActivity activity) {
		this.activity = activity;
	}

	public final boolean onBack() {
		if (activity.gridView != null) {
			activity.gridView.setVisibility(View.GONE);
		}
		return true;
	}
}
