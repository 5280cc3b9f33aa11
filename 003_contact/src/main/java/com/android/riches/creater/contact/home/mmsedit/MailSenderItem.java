package com.android.riches.creater.contact.home.mmsedit;

/**
 * A user's own mail account in tb_mail_sender: address and password, SMTP host (data1), port
 * (data2) and the mail title (data3). getAccount is the row id.
 */
public final class MailSenderItem {
	private final String id;
	private final String uid;
	private final String email;
	private final String password;
	private final String smtp;
	private final String port;
	private final String welcome;

	public MailSenderItem(String id, String uid, String email, String password, String smtp,
			String port, String welcome) {
		this.id = id;
		this.uid = uid;
		this.email = email;
		this.password = password;
		this.smtp = smtp;
		this.port = port;
		this.welcome = welcome;
	}

	public final String getAccount() {
		return id;
	}

	public final String getUid() {
		return uid;
	}

	public final String getEmail() {
		return email;
	}

	public final String getPassword() {
		return password;
	}

	public final String getSmtp() {
		return smtp;
	}

	public final String getPort() {
		return port;
	}

	public final String getWelcome() {
		return welcome;
	}

	@Override
	public final String toString() {
		return email;
	}
}
