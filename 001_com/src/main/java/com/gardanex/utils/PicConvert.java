/*
 * Rescales bitmaps proportionally through a Matrix and recycles the source whenever a different
 * bitmap is returned. convertSize fits an image to a 960 by 640 box turned to the image's
 * orientation, scaling up or down, and returns null for images that are too small.
 * convertTotalSize only shrinks, capping the pixel count instead of the sides.
 */
package com.gardanex.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Log;

public class PicConvert {
	private static final String TAG = "PicConvert";

	private static int baseWidth = 960;
	private static int baseHeight = 640;
	private static int miniWidth = 854;
	private static int miniHeight = 480;
	private static int ratio = 60;

	/**
	 * 等比缩放图片；图片过小时返回 null
	 */
	public static Bitmap convertSize(Bitmap bitmap) {
		// The scale is the larger of the two side ratios, so the result covers the box and may
		// overshoot on one side: an 800x2000 portrait gives max(0.8, 0.48) = 0.8, or 640x1600.
		float scale = -1.0f;
		Bitmap newBitmap = null;
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		Log.i(TAG, "the source size:" + (float) w + "*" + (float) h);
		if (h > w) {
			// w>=640, h>=960
			if (w >= baseHeight && h >= baseWidth) {
				scale = (float) baseHeight / (float) w;
				float tempScale = (float) baseWidth / (float) h;
				if (scale < tempScale) {
					scale = tempScale;
				}
				Matrix matrix = new Matrix();
				matrix.postScale(scale, scale);
				newBitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix,
						true);
			}
			// w<480, h<854
			else if (w < miniHeight && h < miniWidth) {
				// A 400x800 portrait ends here with null, and the source is left unrecycled.
				return newBitmap;
			}
			else {
				// Scales up too: 500x900 gives max(1.28, 1.07) = 1.28, or 640x1152.
				scale = (float) baseHeight / w;
				float tempScale = (float) baseWidth / h;
				if (scale < tempScale) {
					scale = tempScale;
				}
				Matrix matrix = new Matrix();
				matrix.postScale(scale, scale);
				newBitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix,
						true);
			}
		}
		// h<=w
		else if (w >= baseWidth && h >= baseHeight) {
			scale = (float) baseWidth / (float) w;
			float tempScale = (float) baseHeight / (float) h;
			if (scale < tempScale) {
				scale = tempScale;
			}
			Matrix matrix = new Matrix();
			matrix.postScale(scale, scale);
			newBitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
		}
		// w<854, h<480
		else if (w < miniWidth && h < miniHeight) {
			return newBitmap;
		}
		else {
			scale = (float) baseWidth / w;
			float tempScale = (float) baseHeight / h;
			if (scale < tempScale) {
				scale = tempScale;
			}
			Matrix matrix = new Matrix();
			matrix.postScale(scale, scale);
			newBitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
		}
		// Skips recycling when createBitmap handed back the source itself, as it can at scale 1.
		if (newBitmap != bitmap && !bitmap.isRecycled())
			bitmap.recycle();

		return newBitmap;

	}

	/**
	 * 等比缩小图片
	 */
	public static Bitmap convertTotalSize(Bitmap bitmap) {
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		Log.i(TAG, "the source size:" + (float) w + "*" + (float) h);
		Bitmap newBitmap = bitmap;
		// Float math avoids int overflow in w * h. Images of at most 614400 pixels come back
		// unchanged, and a 1920x1280 image gets sqrt(0.25) = 0.5, giving 960x640.
		if ((float) w * h > baseWidth * baseHeight) {
			float scale = (float) Math.sqrt((float) (baseWidth * baseHeight)
					/ ((float) w * h));
			Matrix matrix = new Matrix();
			matrix.postScale(scale, scale);
			newBitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
		}
		Log.i(TAG, "the source size:" + newBitmap.getWidth() + "*"
				+ newBitmap.getHeight());
		if (newBitmap != bitmap && !bitmap.isRecycled())
			bitmap.recycle();

		return newBitmap;

	}

}
