package com.android.riches.creater.contact.util;

import java.util.List;

/**
 * Receives the phone's contacts once ContactHelper has read them.
 */
public interface ContactsListener {
	void onContactsReceived(List contacts);
}
