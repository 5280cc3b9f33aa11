package com.android.riches.creater.contact.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardUtil {

	public static void hideKeyboard(Context context, View view) {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null && view != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**
	 * Opens the dialer with the number filled in.
	 */
	public static void makeCall(Context context, String number) {
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * The usual SMTP host of a mail address: "smtp." and its domain, e.g. a@163.com gives
	 * smtp.163.com. An address without '@' gives "".
	 */
	public static String deriveSmtpHost(String email) {
		int at = email == null ? -1 : email.indexOf('@');
		if (at < 0 || at == email.length() - 1) {
			return "";
		}
		return "smtp." + email.substring(at + 1);
	}
}
