package com.android.riches.creater.setup;

import java.io.Serializable;

/**
 * 版本更新信息
 */
public final class SetupInfo implements Serializable {

	private final int statu;
	private final int verCode;
	private final String verName;
	private final String content;
	private final boolean force;
	private final String url;

	public SetupInfo(int statu, int verCode, String verName, String content, boolean force, String url) {
		this.statu = statu;
		this.verCode = verCode;
		this.verName = verName;
		this.content = content;
		this.force = force;
		this.url = url;
	}

	/**
	 * -1 invalid, 0 newest, 1 a newer version exists
	 */
	public final int getStatus() {
		return statu;
	}

	public final String getVerName() {
		return verName;
	}

	public final boolean isForce() {
		return force;
	}

	public final String getUrl() {
		return url;
	}
}
