/*
 * Finishes the wish tree activity when the back button is tapped.
 */
package com.android.riches.creater.games.wishtree;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
	final GameWishTree activity;

	BackClickListener(GameWishTree activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}
}
