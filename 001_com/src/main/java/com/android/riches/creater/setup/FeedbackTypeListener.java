/*
 * Maps the checked feedback radio button to a type code in SetupManager.feedbackType and logs the
 * code.
 */
package com.android.riches.creater.setup;

import android.widget.RadioGroup;

import com.android.riches.creater.R;
import com.android.riches.creater.utils.LogUtils;

final class FeedbackTypeListener implements RadioGroup.OnCheckedChangeListener {

	final SetupManager outer;
	
	FeedbackTypeListener(SetupManager outer) {
		this.outer = outer;
	}
	
	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		// An id other than the three buttons leaves the previous code, and showFeedbackDialog
		// presets "0" before the dialog opens.
		switch(checkedId) {
		case R.id.rb_fb_type1:
			outer.feedbackType = "0";
			break;
		case R.id.rb_fb_type2:
			outer.feedbackType = "1";
			break;
		case R.id.rb_fb_type3:
			outer.feedbackType = "2";
			break;
		}
		LogUtils.logLabeled("fb_type", outer.feedbackType);
	}

}
