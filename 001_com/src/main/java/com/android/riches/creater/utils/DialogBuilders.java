/*
 * Creates `AlertDialog` builders themed with `R.style.DialogTheme2`. `newBuilder` only forwards to
 * `newDialogBuilder`, so both return identically styled builders.
 */
package com.android.riches.creater.utils;

import android.app.AlertDialog;
import android.content.Context;

import com.android.riches.creater.R;

public final class DialogBuilders {
    public static AlertDialog.Builder newDialogBuilder(Context context) {
        return new AlertDialog.Builder(context, R.style.DialogTheme2);
    }

    public static AlertDialog.Builder newBuilder(Context context) {
        return newDialogBuilder(context);
    }
}
