package com.android.riches.creater.utils;

import android.graphics.drawable.BitmapDrawable;

/**
 * Another name of {@link BitmapRecycler#recycleDrawable}.
 */
public final class DrawableUtils {

	public static void recycle(BitmapDrawable drawable) {
		BitmapRecycler.recycleDrawable(drawable);
	}
}
