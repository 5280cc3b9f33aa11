package com.android.riches.creater.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * One toast at a time: a new message replaces the one on screen. duration is
 * Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1).
 */
public final class ToastUtil {

	private static Toast toast;

	public static synchronized void showToast(Context context, String text, int duration) {
		cancel(context);
		toast = Toast.makeText(context.getApplicationContext(), text, duration);
		toast.show();
	}

	public static void showToast(Context context, int resId, int duration) {
		showToast(context, context.getString(resId), duration);
	}

	public static void show(Context context, int resId, int duration) {
		showToast(context, context.getString(resId), duration);
	}

	public static void showWithResId(Context context, int resId, int duration) {
		showToast(context, context.getString(resId), duration);
	}

	public static void showMessage(Context context, String text, int duration) {
		showToast(context, text, duration);
	}

	public static synchronized void cancel(Context context) {
		if (toast != null) {
			toast.cancel();
			toast = null;
		}
	}
}
