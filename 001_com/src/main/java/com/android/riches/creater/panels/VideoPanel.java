/*
 * Builds the video section on the first call: it inflates the video list layout, attaches it to
 * the home root layout, then creates the video controller and has it set up its list. Later calls
 * skip all of this while the layout field is set. Padding differs between landscape and portrait,
 * and in landscape the bottom padding is zero.
 */
package com.android.riches.creater.panels;

import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.utils.DeviceUtils;
import com.android.riches.creater.utils.ScreenAdapter;
import com.android.riches.creater.video.VideoController;

public final class VideoPanel {

	private HomeActivity activity;

	public VideoPanel(HomeActivity activity) {
		super();
		this.activity = activity;
	}

	public final void initVideoPanel() {
		if (activity.videoListLayout == null) {
			activity.videoListLayout = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.include_videolist, null);
			activity.homeRootLayout.addView(activity.videoListLayout);
			activity.videoController = new VideoController(activity);
			activity.videoController.initList();
			if (DeviceUtils.isLandscape(activity)) {
				ScreenAdapter.setViewPadding(activity.videoListLayout, 80, 45, 85, 0);
			} else {
				ScreenAdapter.setViewPadding(activity.videoListLayout, 10, 105, 10, 85);
			}
		}
	}

}
