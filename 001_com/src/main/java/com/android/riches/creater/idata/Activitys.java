package com.android.riches.creater.idata;

import android.app.Activity;
import android.os.Bundle;

import com.android.riches.creater.utils.ActivityStack;

/**
 * Base of the app's activities. It keeps ActivityStack's list: each activity joins it when
 * created and leaves it when destroyed.
 */
public class Activitys extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.getActivityStack().add(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.getActivityStack().remove(this);
	}
}
