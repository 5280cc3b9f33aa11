/*
 * Forwards every touch on the cat button to the view's GestureDetector, if it has been built. It
 * returns false so the button still handles the event itself.
 */
package com.android.riches.creater.floating;

import android.view.MotionEvent;
import android.view.View;

final class FloatingTouchListener implements View.OnTouchListener {

	final FloatingView view;
	
	FloatingTouchListener(FloatingView _view) {
		this.view = _view;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (view.gestureDetector != null) {
			view.gestureDetector.onTouchEvent(event);
		}
		return false;
	}
	
}
