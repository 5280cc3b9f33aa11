package com.android.riches.creater;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * Writes the date picked in Home's date dialog into the birthday field of the user info page.
 */
final class DatePickedListener implements DatePickerDialog.OnDateSetListener {

	final HomeActivity activity;

	DatePickedListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		if (activity.infoBirthView != null) {
			String month = (monthOfYear + 1 < 10 ? "0" : "") + (monthOfYear + 1);
			String day = (dayOfMonth < 10 ? "0" : "") + dayOfMonth;
			activity.infoBirthView.setText(year + "-" + month + "-" + day);
		}
	}
}
