package com.android.riches.creater.utils;

/**
 * Another name of {@link ProgressDialogUtils}.
 */
public final class LoadingDialog extends ProgressDialogUtils {
}
