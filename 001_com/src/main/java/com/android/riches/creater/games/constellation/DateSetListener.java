/*
 * Stores a picked date as "MM-dd" through PreferenceStore, then gives the grid a new
 * ConstellationAdapter and refreshes the sign info for that date string.
 */
package com.android.riches.creater.games.constellation;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.android.riches.creater.cache.PreferenceStore;

import java.text.SimpleDateFormat;
import java.util.Calendar;

final class DateSetListener implements DatePickerDialog.OnDateSetListener {
	final ConstellationActivity activity;

	DateSetListener(ConstellationActivity activity) {
		this.activity = activity;
	}

	public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
		Calendar calendar;
		SimpleDateFormat dateFormat;
		calendar = Calendar.getInstance();
		// DatePicker months start at 0, as Calendar's do, so they pass straight through: year
		// 1990, month 2, day 5 formats as "03-05".
		calendar.set(year, month, dayOfMonth);
		dateFormat = new SimpleDateFormat("MM-dd");
		String birth = dateFormat.format(calendar.getTime());
		PreferenceStore.setBirth(activity, birth);
		activity.adapter = new ConstellationAdapter(activity);
		activity.gridView.setAdapter(activity.adapter);
		activity.updateSignInfo(birth);
	}
}
