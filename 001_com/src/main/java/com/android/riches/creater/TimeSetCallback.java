package com.android.riches.creater;

/**
 * Receives the time picked in HomeActivity's time dialog.
 */
public interface TimeSetCallback {

	void onTimeSet(int hour, int minute);
}
