package com.android.riches.creater.setup;

/**
 * 代理商的联系信息（关于页）
 */
public final class ServerConfig {

	private final String website;
	private final String tel;
	private final String phone;
	private final String people;
	private final String imgUrl;
	private final String imgVer;
	private final String intro;
	private final String sinaWeibo;
	private final String tencentWeibo;
	private final String wchatNum;
	private final String email;

	public ServerConfig(String website, String tel, String phone, String people, String imgUrl, String imgVer,
			String intro, String sinaWeibo, String tencentWeibo, String wchatNum, String email) {
		this.website = website;
		this.tel = tel;
		this.phone = phone;
		this.people = people;
		this.imgUrl = imgUrl;
		this.imgVer = imgVer;
		this.intro = intro;
		this.sinaWeibo = sinaWeibo;
		this.tencentWeibo = tencentWeibo;
		this.wchatNum = wchatNum;
		this.email = email;
	}

	public final String getWebsite() {
		return website;
	}

	public final String getTel() {
		return tel;
	}

	public final String getPhone() {
		return phone;
	}

	public final String getPeople() {
		return people;
	}

	public final String getImgUrl() {
		return imgUrl;
	}

	public final String getImgVer() {
		return imgVer;
	}

	public final String getIntro() {
		return intro;
	}

	public final String getSinaWeibo() {
		return sinaWeibo;
	}

	public final String getTencentWeibo() {
		return tencentWeibo;
	}

	public final String getWchatNum() {
		return wchatNum;
	}

	public final String getEmail() {
		return email;
	}
}
