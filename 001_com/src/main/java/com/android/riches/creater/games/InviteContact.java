package com.android.riches.creater.games;

/**
 * One row of the invite list.
 */
final class InviteContact {
	private String name;
	private String number;

	final String getName() {
		return name;
	}

	final void setName(String name) {
		this.name = name;
	}

	final String getNumber() {
		return number;
	}

	final void setNumber(String number) {
		this.number = number;
	}
}
