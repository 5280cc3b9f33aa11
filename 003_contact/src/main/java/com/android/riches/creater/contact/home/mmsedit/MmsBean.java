package com.android.riches.creater.contact.home.mmsedit;

/**
 * One message of a bulk send: the recipient's name, phone number and e-mail address, and the text
 * made for that recipient.
 */
public final class MmsBean {
	private final String name;
	private final String tel;
	private final String email;
	private String content;

	public MmsBean(String name, String tel, String email, String content) {
		this.name = name;
		this.tel = tel;
		this.email = email;
		this.content = content;
	}

	public final String getName() {
		return name;
	}

	public final String getTel() {
		return tel;
	}

	public final String getEmail() {
		return email;
	}

	public final String getContent() {
		return content;
	}

	public final void setContent(String content) {
		this.content = content;
	}
}
