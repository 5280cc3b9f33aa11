package com.android.riches.creater.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.SoftReference;
import java.util.Iterator;
import java.util.List;

/**
 * Frees bitmaps at once, and tells whether a bitmap or drawable can still be drawn.
 */
public final class BitmapRecycler {

	public static boolean isBitmapRecycled(Bitmap bitmap) {
		return bitmap == null || bitmap.isRecycled();
	}

	/**
	 * True for null, for a drawable without a bitmap and for one whose bitmap is recycled.
	 */
	public static boolean isDrawableRecycled(BitmapDrawable drawable) {
		return drawable == null || isBitmapRecycled(drawable.getBitmap());
	}

	public static boolean isEmpty(BitmapDrawable drawable) {
		return isDrawableRecycled(drawable);
	}

	public static void recycleBitmap(Bitmap bitmap) {
		if (!isBitmapRecycled(bitmap)) {
			bitmap.recycle();
		}
	}

	public static void recycle(Bitmap bitmap) {
		recycleBitmap(bitmap);
	}

	public static void recycleDrawable(BitmapDrawable drawable) {
		if (drawable != null) {
			recycleBitmap(drawable.getBitmap());
		}
	}

	/**
	 * Recycles the bitmap drawables of the list; other entries are left alone.
	 */
	public static void recycleDrawables(List drawables) {
		if (drawables != null) {
			Iterator it = drawables.iterator();
			while (it.hasNext()) {
				Object drawable = it.next();
				if (drawable instanceof BitmapDrawable) {
					recycleDrawable((BitmapDrawable) drawable);
				}
			}
		}
	}

	/**
	 * Recycles and forgets every image that ImageCache holds; used when the app closes.
	 */
	public static synchronized void recycleAll() {
		Iterator it = ImageCache.referenceCache.values().iterator();
		while (it.hasNext()) {
			recycleBitmap((Bitmap) ((SoftReference) it.next()).get());
		}
		ImageCache.referenceCache.clear();
		it = ImageCache.drawableCache.values().iterator();
		while (it.hasNext()) {
			recycleDrawable((BitmapDrawable) ((SoftReference) it.next()).get());
		}
		ImageCache.drawableCache.clear();
	}
}
