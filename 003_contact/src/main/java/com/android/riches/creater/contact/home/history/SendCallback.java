/*
 * Declares a callback that reports whether one send succeeded, along with its phone and content.
 */
package com.android.riches.creater.contact.home.history;

public interface SendCallback {
	public void onResult(boolean success, String phone, String content);
}
