package com.android.riches.creater.games;

import java.util.List;

/**
 * Receives the phone's contacts (PhoneContact items) from ContactsLoader, on its worker thread.
 */
interface WishTreeCallback {
	void onResult(List persons);
}
