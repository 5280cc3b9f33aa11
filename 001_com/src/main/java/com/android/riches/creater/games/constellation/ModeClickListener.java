/*
 * Switches the constellation screen's mode: btn_seemine opens the sign at selectedIndex,
 * btn_seeothers hides scrollView and shows gridView, and any other id does nothing.
 */
package com.android.riches.creater.games.constellation;

import android.view.View;

import com.android.riches.creater.R;

final class ModeClickListener implements View.OnClickListener {
	final ConstellationActivity activity;

	private ModeClickListener(ConstellationActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument is ignored; this constructor only forwards to the private one.
	 */
	ModeClickListener(ConstellationActivity activity, byte unused) {
		this(activity);
	}

	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_seemine:
			activity.openSign(activity.selectedIndex);
			return;
		case R.id.btn_seeothers:
			activity.scrollView.setVisibility(View.GONE);
			activity.gridView.setVisibility(View.VISIBLE);
			break;
		}

	}
}
