package com.android.riches.creater.utils;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Another name of {@link DialogBuilders#newDialogBuilder}.
 */
public final class DialogUtils {

	public static AlertDialog.Builder createBuilder(Context context) {
		return DialogBuilders.newDialogBuilder(context);
	}
}
