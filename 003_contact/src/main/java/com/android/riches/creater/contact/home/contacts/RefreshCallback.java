/*
 * Single hook run after new data is applied, as RefreshHandler does through the adapter's
 * callback.
 */
package com.android.riches.creater.contact.home.contacts;

public interface RefreshCallback {
	void onRefresh();
}
