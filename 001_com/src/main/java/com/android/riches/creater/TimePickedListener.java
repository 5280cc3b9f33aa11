package com.android.riches.creater;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

/**
 * Hands the time picked in Home's time dialog to the callback set by setListener.
 */
final class TimePickedListener implements TimePickerDialog.OnTimeSetListener {

	final HomeActivity activity;

	TimePickedListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		if (activity.listener != null) {
			activity.listener.onTimeSet(hourOfDay, minute);
		}
	}
}
