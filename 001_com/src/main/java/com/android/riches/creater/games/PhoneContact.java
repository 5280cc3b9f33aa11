package com.android.riches.creater.games;

/**
 * A name and number from the phone's contacts.
 */
final class PhoneContact {
	private final String name;
	private final String number;

	PhoneContact(String name, String number) {
		this.name = name;
		this.number = number;
	}

	final String getName() {
		return name;
	}

	final String getNumber() {
		return number;
	}
}
