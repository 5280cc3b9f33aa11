/*
 * Builds the games section on the first call: it inflates the games layout, attaches it to the
 * home root layout, then creates the games page and sets up its views. Later calls skip all of
 * this while the layout field is set. It sets margins rather than padding, with separate landscape
 * and portrait values.
 */
package com.android.riches.creater.panels;

import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.games.GamesPage;
import com.android.riches.creater.utils.DeviceUtils;
import com.android.riches.creater.utils.ScreenAdapter;

public final class GamesPanel {

	private HomeActivity activity;

	public GamesPanel(HomeActivity activity) {
		super();
		this.activity = activity;
	}

	public final void initGamesPanel() {
		if (activity.gamesLayout == null) {
			activity.gamesLayout = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.include_games, null);
			activity.homeRootLayout.addView(activity.gamesLayout);

			activity.gamesPage = new GamesPage(activity);
			activity.gamesPage.setupViews();

			if (DeviceUtils.isLandscape(activity)) {
				ScreenAdapter.setViewMargins(activity.gamesLayout, 80, 2, 85, 10);
			} else {
				ScreenAdapter.setViewMargins(activity.gamesLayout, 0, 62, 0, 85);
			}
		}
	}

}
