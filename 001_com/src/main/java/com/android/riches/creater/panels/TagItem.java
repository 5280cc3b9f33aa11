/*
 * Holds one filter tag: a key used to filter a grid and a title shown as its text. Equality and
 * toString both go by the title alone.
 */
package com.android.riches.creater.panels;

public final class TagItem {

	public TagItem(String key, String title) {
		this.key = key;
		this.title = title;
	}

	public final String getKey() {
		return key;
	}

	public final String getTitle() {
		return title;
	}

	@Override
	public final boolean equals(Object obj) {
		if (obj instanceof TagItem) {
			return ((TagItem) obj).title.equals(title);
		} else {
			return false;
		}
	}

	@Override
	public final String toString() {
		return title;
	}

	private String key;
	private String title;
}
