package com.android.riches.creater.utils;

/**
 * Another name of {@link StringUtils#isEmail}.
 */
public final class ValidateUtils {

	public static boolean isEmail(String email) {
		return StringUtils.isEmail(email);
	}
}
