package com.android.riches.creater.games.wishtree;

import java.io.Serializable;

/**
 * 许愿树的信息值对象
 */
public final class WishTreeInfo implements Serializable {
	/**
	 * No field is validated, and each string stays null until it is set.
	 */
	private String title;
	private String userName;
	private String imageUrl;
	private String description;
	/**
	 * Defaults to 0.0 when never set.
	 */
	private double score;
	private String id;
	private String type;

	public final String getTitle() {
		return this.title;
	}

	public final void setScore(double score) {
		this.score = score;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final String getUserName() {
		return this.userName;
	}

	public final void setUserName(String userName) {
		this.userName = userName;
	}

	public final String getImageUrl() {
		return this.imageUrl;
	}

	public final void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public final String getDescription() {
		return this.description;
	}

	public final void setDescription(String description) {
		this.description = description;
	}

	public final double getScore() {
		return this.score;
	}

	/**
	 * The server sends id, name, content, type and probability: the name is kept as the title, the
	 * content as the description and the probability (a percentage) as the score.
	 */
	public final String getId() {
		return this.id;
	}

	public final void setId(String id) {
		this.id = id;
	}

	/**
	 * "1" marks a joke, the entry a draw falls back to when the random number hits no prize.
	 */
	public final String getType() {
		return this.type;
	}

	public final void setType(String type) {
		this.type = type;
	}

	public final String getName() {
		return this.title;
	}

	public final String getContent() {
		return this.description;
	}

	public final double getProbability() {
		return this.score;
	}
}
