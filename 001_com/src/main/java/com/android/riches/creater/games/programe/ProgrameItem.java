package com.android.riches.creater.games.programe;

/**
 * One row of the programe records list.
 */
public final class ProgrameItem {
	private final String id;
	private final String title;
	private final String content;
	private final String pubTime;
	private final String imageUrl;
	private final String shareIconUrl;
	private final String joinCount;
	private final String hitCount;

	public ProgrameItem(final String id, final String title, final String content,
			final String pubTime, final String imageUrl, final String shareIconUrl,
			final String joinCount, final String hitCount) {
		this.id = id;
		this.title = title;
		this.content = content;
		this.pubTime = pubTime;
		this.imageUrl = imageUrl;
		this.shareIconUrl = shareIconUrl;
		this.joinCount = joinCount;
		this.hitCount = hitCount;
	}

	public final String getId() {
		return id;
	}

	public final String getTitle() {
		return title;
	}

	public final String getContent() {
		return content;
	}

	public final String getPubTime() {
		return pubTime;
	}

	public final String getImageUrl() {
		return imageUrl;
	}

	public final String getShareIconUrl() {
		return shareIconUrl;
	}

	public final String getJoinCount() {
		return joinCount;
	}

	public final String getHitCount() {
		return hitCount;
	}
}
