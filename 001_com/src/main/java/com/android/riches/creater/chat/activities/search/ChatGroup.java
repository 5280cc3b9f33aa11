package com.android.riches.creater.chat.activities.search;

/**
 * A group found by the group search: id, name and its info text.
 */
public final class ChatGroup {
	private final String id;
	private final String name;
	private final String info;

	public ChatGroup(String id, String name, String info) {
		this.id = id;
		this.name = name;
		this.info = info;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getInfo() {
		return info;
	}

	@Override
	public String toString() {
		return name;
	}
}
