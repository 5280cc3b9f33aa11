package com.android.riches.creater.contact.home.mmsedit;

import java.io.Serializable;

/**
 * A message template in tb_mms with the name of its team. Two entries are equal when their texts
 * are.
 */
public final class MmsEntry implements Serializable {
	private String id;
	private String teamId;
	private String teamName;
	private String content;

	public MmsEntry(String id, String teamId, String teamName, String content) {
		this.id = id;
		this.teamId = teamId;
		this.teamName = teamName;
		this.content = content;
	}

	public final String getId() {
		return id;
	}

	public final String getTeamId() {
		return teamId;
	}

	public final String getTeamName() {
		return teamName;
	}

	public final void setTeamName(String teamName) {
		this.teamName = teamName;
	}

	public final String getContent() {
		return content;
	}

	@Override
	public final boolean equals(Object o) {
		if (!(o instanceof MmsEntry)) {
			return false;
		}
		String other = ((MmsEntry) o).content;
		return content == null ? other == null : content.equals(other);
	}

	@Override
	public final int hashCode() {
		return content == null ? 0 : content.hashCode();
	}

	@Override
	public final String toString() {
		return content;
	}
}
