package com.android.riches.creater.utils;

/**
 * Another name of {@link ToastUtil}.
 */
public final class ToastUtils extends ToastUtil {
}
