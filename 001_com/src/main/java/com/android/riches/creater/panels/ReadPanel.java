/*
 * Builds the reading section on the first call. It inflates a catalog layout and a book view
 * layout, attaches both to the home root layout with the book view hidden, then creates and
 * initialises the reader controller and after it the reader view. Later calls do nothing while the
 * catalog layout field is set. Both layouts get screen adapter margins, and in landscape the book
 * view's bottom margin is zero.
 */
package com.android.riches.creater.panels;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.utils.DeviceUtils;
import com.android.riches.creater.utils.ScreenAdapter;
import com.android.riches.reader.ui.ReaderController;
import com.android.riches.reader.ui.ReaderView;

public final class ReadPanel {

	private HomeActivity activity;

	public ReadPanel(HomeActivity activity) {
		super();
		this.activity = activity;
	}

	public final void initReadPanel() {
		if (activity.readCatalogLayout == null) {
			activity.readCatalogLayout = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.include_read_catalog, null);
			activity.readBookviewLayout = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.include_read_bookview, null);
			activity.homeRootLayout.addView(activity.readCatalogLayout);
			activity.homeRootLayout.addView(activity.readBookviewLayout);
			activity.readBookviewLayout.setVisibility(View.GONE);

			activity.readerController = new ReaderController(activity);
			activity.readerController.init();

			activity.readerView = new ReaderView(activity);
			activity.readerView.init();
			if (DeviceUtils.isLandscape(activity)) {
				ScreenAdapter.setViewMargins(activity.readCatalogLayout, 80, 45, 85, 10);
				ScreenAdapter.setViewMargins(activity.readBookviewLayout, 80, 45, 85, 0);
			} else {
				ScreenAdapter.setViewMargins(activity.readCatalogLayout, 0, 105, 0, 85);
				ScreenAdapter.setViewMargins(activity.readBookviewLayout, 0, 105, 0, 85);
			}
		}
	}
}
