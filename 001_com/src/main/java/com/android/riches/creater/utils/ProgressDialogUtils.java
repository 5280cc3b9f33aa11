package com.android.riches.creater.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One waiting dialog at a time: showing a new one closes the one before.
 */
public class ProgressDialogUtils {

	private static ProgressDialog dialog;

	public static synchronized void show(Context context, String message, boolean cancelable) {
		dismissDialog();
		dialog = new ProgressDialog(context);
		dialog.setMessage(message);
		dialog.setCancelable(cancelable);
		dialog.show();
	}

	public static void show(Context context, String message) {
		show(context, message, true);
	}

	public static void show(Context context, int resId, boolean cancelable) {
		show(context, context.getString(resId), cancelable);
	}

	/** Returns the dialog shown, so callers can set its cancel listener. */
	public static synchronized ProgressDialog showWithResId(Context context, int resId, boolean cancelable) {
		show(context, context.getString(resId), cancelable);
		return dialog;
	}

	public static synchronized boolean isDialogShowing() {
		return dialog != null && dialog.isShowing();
	}

	public static synchronized void dismissDialog() {
		if (dialog != null) {
			try {
				dialog.dismiss();
			} catch (Exception e) {
				// its window is already gone with the activity
				LogUtils.logException(e);
			}
			dialog = null;
		}
	}

	public static void dismiss() {
		dismissDialog();
	}
}
