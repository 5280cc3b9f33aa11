package com.android.riches.creater.video;

/**
 * One video of a class. The video and icon addresses come as postfixes that are resolved against
 * the folder of the class icon; a postfix that is already a full address is kept as it is.
 */
public final class VideoItem {

	private String id;
	private String title;
	private String summary;
	private String baseUrl;
	private String videoPostfix;
	private String iconPostfix;

	public VideoItem(String id, String title, String summary, String baseUrl, String videoPostfix, String iconPostfix) {
		this.id = id;
		this.title = title;
		this.summary = summary;
		this.baseUrl = baseUrl;
		this.videoPostfix = videoPostfix;
		this.iconPostfix = iconPostfix;
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getSummary() {
		return summary;
	}

	public String getVideoUrl() {
		return resolve(videoPostfix);
	}

	public String getIconUrl() {
		return resolve(iconPostfix);
	}

	private String resolve(String postfix) {
		if (postfix == null || postfix.length() == 0 || postfix.indexOf("://") > 0 || baseUrl == null) {
			return postfix;
		}
		String folder = baseUrl.substring(0, baseUrl.lastIndexOf('/') + 1);
		return postfix.startsWith("/") ? folder + postfix.substring(1) : folder + postfix;
	}
}
