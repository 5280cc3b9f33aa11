package com.android.riches.creater.games.constellation;

import android.view.View;

import com.android.riches.creater.R;
import com.android.riches.creater.utils.DeviceUtils;

final class LeftTabClickListener implements View.OnClickListener {
	final OneConsActivity activity;

	LeftTabClickListener(OneConsActivity activity) {
		this.activity = activity;
	}

	/**
	 * Shows tipText from the "m_left" block, moves the highlight drawable onto manBadge and
	 * clears womenBadge.
	 */
	public final void onClick(View v) {
		activity.loveContext.setText("\t\t"
				+ DeviceUtils.convertChinese(activity.tipText));
		activity.manBadge.setBackgroundResource(R.drawable.conskind);
		activity.womenBadge.setBackgroundResource(R.color.transparent);
	}
}
