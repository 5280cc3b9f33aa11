package com.android.riches.creater.games.programe;

/**
 * One programe loaded in full for alteration; the image fields hold the uploaded image ids.
 */
public final class ProgramRecord {
	private final String uuid;
	private final String title;
	private final String content;
	private final String imgUrl;
	private final String imgUrlBottom;
	private final String shareImgUrl;
	private final String name;

	public ProgramRecord(final String uuid, final String title, final String content,
			final String imgUrl, final String imgUrlBottom, final String shareImgUrl,
			final String name) {
		this.uuid = uuid;
		this.title = title;
		this.content = content;
		this.imgUrl = imgUrl;
		this.imgUrlBottom = imgUrlBottom;
		this.shareImgUrl = shareImgUrl;
		this.name = name;
	}

	public final String getUuid() {
		return uuid;
	}

	public final String getTitle() {
		return title;
	}

	public final String getContent() {
		return content;
	}

	public final String getImgUrl() {
		return imgUrl;
	}

	public final String getImgUrlBottom() {
		return imgUrlBottom;
	}

	public final String getShareImgUrl() {
		return shareImgUrl;
	}

	public final String getName() {
		return name;
	}
}
