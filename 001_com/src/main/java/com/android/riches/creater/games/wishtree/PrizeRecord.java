/*
 * Holds one prize record: the account, nickname, icon URL and prize name as plain strings.
 * RecordParser fills it in and PrizeRecordAdapter reads it; there are no checks, and each field
 * stays null until it is set.
 */
package com.android.riches.creater.games.wishtree;

import java.io.Serializable;

public final class PrizeRecord implements Serializable {
	/** 用户账号 */
	private String userName;
	/** 用户昵称 */
	private String nickName;
	/** 用户头像地址 */
	private String iconUrl;
	private String prizeName;

	public final String getPrizeName() {
		return this.prizeName;
	}

	public final void setPrizeName(String prizeName) {
		this.prizeName = prizeName;
	}

	public final String getUserName() {
		return this.userName;
	}

	public final void setUserName(String userName) {
		this.userName = userName;
	}

	public final String getNickName() {
		return this.nickName;
	}

	public final void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public final String getIconUrl() {
		return this.iconUrl;
	}

	public final void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}
}
