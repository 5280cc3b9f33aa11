package com.android.riches.creater.contact.model;

/**
 * A contact read back from a local backup, with the name of its team.
 */
public final class ImportedContact {
	private final String teamName;
	private final String firstName;
	private final String lastName;
	private final String tel;

	public ImportedContact(String teamName, String firstName, String lastName, String tel) {
		this.teamName = teamName;
		this.firstName = firstName;
		this.lastName = lastName;
		this.tel = tel;
	}

	public final String getTeamName() {
		return teamName;
	}

	public final String getFirstName() {
		return firstName;
	}

	public final String getLastName() {
		return lastName;
	}

	public final String getTel() {
		return tel;
	}
}
