package com.android.riches.creater.utils.toast;

/**
 * Another name of {@link com.android.riches.creater.utils.ToastUtil}.
 */
public final class ToastUtil extends com.android.riches.creater.utils.ToastUtil {
}
