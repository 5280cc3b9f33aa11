/*
 * Turns accelerometer events into tree shakes, but only when a reading is strong enough and
 * nothing else is on screen or in progress.
 */
package com.android.riches.creater.games.wishtree;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.android.riches.creater.utils.ProgressDialogUtils;

final class ShakeListener implements SensorEventListener {
	final GameWishTree activity;

	ShakeListener(GameWishTree activity) {
		this.activity = activity;
	}

	@Override
	public final void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public final void onSensorChanged(SensorEvent event) {
		int sensorType = event.sensor.getType();
		float[] values = event.values;

		if (sensorType == Sensor.TYPE_ACCELEROMETER) {
			// Fires when any axis is above 14 m/s², higher than the roughly 9.8 of gravity at
			// rest; for example, values (3, 15.2, 8) pass. The other checks block a shake during
			// an animation, while the result, record or progress dialog is open, or while
			// homeOverlay is open.
			if ((Math.abs(values[0]) > 14 || Math.abs(values[1]) > 14 || Math.abs(values[2]) > 14) 
					&& !this.activity.wishTreeView.isAnimating()
					&& !this.activity.treeData.isShowing()
					&& !(this.activity.recordDialog != null && this.activity.recordDialog.isShowing())
					&& !ProgressDialogUtils.isDialogShowing() 
					&& !this.activity.home.homeOverlay.isOpen()) {
				// 调用wishTreeView的震动方法
				this.activity.wishTreeView.shake();
			}
		}
	}
}
