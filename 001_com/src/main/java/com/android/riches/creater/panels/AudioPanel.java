/*
 * Builds the audio section of the home screen on the first call. It inflates a class list layout
 * and a details layout, attaches both to the home root layout with the details hidden, then
 * creates the detail presenter and the class list controller, in that order. Later calls do
 * nothing, because the activity's audio class layout field is no longer null. Padding comes from
 * the screen adapter, with one set of values for landscape and another for portrait.
 */
package com.android.riches.creater.panels;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.classes.AudioDetailPresenter;
import com.android.riches.creater.classes.ClassListController;
import com.android.riches.creater.utils.DeviceUtils;
import com.android.riches.creater.utils.ScreenAdapter;

public final class AudioPanel {

	private HomeActivity activity;

	public AudioPanel(HomeActivity activity) {
		super();
		this.activity = activity;
	}

	public final void initAudioPanel() {
		if (activity.audioClassLayout == null) {
			activity.audioClassLayout = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.include_audio_class, null);
			activity.settingsLayout = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.include_audio_details, null);
			// The player's layout, which Home also knows as audioPlayerLayout.
			activity.audioPlayerLayout = activity.settingsLayout;
			activity.homeRootLayout.addView(activity.audioClassLayout);
			activity.homeRootLayout.addView(activity.settingsLayout);
			// The details start hidden so only the class list shows, though both layouts get
			// padding below.
			activity.settingsLayout.setVisibility(View.GONE);
			activity.audioDetailPresenter = new AudioDetailPresenter(activity);
			activity.audioDetailPresenter.bindViews();
			activity.classListController = new ClassListController(activity);
			activity.classListController.initListView();

			if (DeviceUtils.isLandscape(activity)) {
				ScreenAdapter.setViewPadding(activity.audioClassLayout, 80, 45, 85, 10);
				ScreenAdapter.setViewPadding(activity.settingsLayout, 80, 45, 85, 10);
			} else {
				ScreenAdapter.setViewPadding(activity.audioClassLayout, 0, 105, 0, 85);
				ScreenAdapter.setViewPadding(activity.settingsLayout, 10, 105, 10, 85);
			}
		}
	}
}
