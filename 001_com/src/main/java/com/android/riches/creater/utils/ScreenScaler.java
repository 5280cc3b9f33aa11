package com.android.riches.creater.utils;

import android.view.View;
import android.widget.TextView;

/**
 * Other names of {@link ScreenAdapter}'s scaling setters.
 */
public final class ScreenScaler {

	public static void setSize(View view, int width, int height) {
		ScreenAdapter.setViewSize(view, width, height);
	}

	public static void setMargins(View view, int left, int top, int right, int bottom) {
		ScreenAdapter.setViewMargins(view, left, top, right, bottom);
	}

	public static void setTextSize(TextView textView, int size) {
		ScreenAdapter.setTextSizeScaled(textView, size);
	}
}
