package com.android.riches.creater.games.constellation;

import android.view.View;

import com.android.riches.creater.R;
import com.android.riches.creater.utils.DeviceUtils;

final class RightTabClickListener implements View.OnClickListener {
	final OneConsActivity activity;

	RightTabClickListener(OneConsActivity activity) {
		this.activity = activity;
	}

	/**
	 * Shows noteText from the "m_right" block, moves the highlight drawable onto womenBadge and
	 * clears manBadge.
	 */
	public final void onClick(View v) {
		activity.loveContext.setText("\t\t"
				+ DeviceUtils.convertChinese(activity.noteText));
		activity.womenBadge.setBackgroundResource(R.drawable.conskind);
		activity.manBadge.setBackgroundResource(R.color.transparent);
	}
}
