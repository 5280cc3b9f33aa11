/*
 * Holds SMTP server settings and the fields of one message, and turns the server settings into the
 * Properties a JavaMail session reads. MailSender uses username as the From address, to as the
 * login name and from as the fallback recipient.
 */
package com.android.riches.creater.mail;

import java.util.Properties;

public class MailConfig {
	// SMTP 服务器参数，端口默认为 25
	private String host;
	/**
	 * Kept as a string so it can go straight into Properties.
	 */
	private String port = "25";
	private boolean authEnabled = false;
	
	/**
	 * setHost must be called first, because Properties, a Hashtable, throws NullPointerException
	 * on a null value.
	 */
	public final Properties toProperties(){
		Properties p = new Properties();
		p.put("mail.smtp.host",this.host);
		p.put("mail.smtp.port",this.port);
		p.put("mail.smtp.auth", this.authEnabled?"true":"false");  
		// The same authEnabled flag also sets mail.imap.auth.login.disable.
		p.put("mail.imap.auth.login.disable", this.authEnabled?"true":"false");
		return p;
	}
	public final void setHost(String host) {
		this.host = host;
	}
	public final void setPort(String port) {
		this.port = port;
	}
	
	public final boolean isAuthEnabled() {
		return authEnabled;
	}
	/**
	 * 调用此方法以生效 SMTP 验证
	 */
	public final void enableAuth() {
		// Auth can only be switched on; no member turns it off again.
		this.authEnabled = true;
	}

	private String username;
	private String password;
	private String from;
	private String to;
	private String subject;
	private String content;
	/**
	 * 发件地址
	 * @param username
	 */
	public final void setUsername(String username){
		this.username = username;
	}
	
	public final String getUsername(){
		return this.username;
	}
	/**
	 * 密码
	 * @param psw
	 */
	public final void setPassword(String psw){
		this.password = psw;
	}
	
	public final String getPassword(){
		return this.password;
	}
	/**
	 * 未设置收件人列表时使用的收件地址
	 * @param from
	 */
	public final void setFrom(String from){
		this.from = from;
	}
	public final String getFrom() {
		return this.from;
	}
	/**
	 * SMTP 验证用户名
	 * @param to
	 */
	public final void setTo(String to){
		this.to = to;
	}
	public final String getTo() {
		return this.to;
	}
	
	/**
	 * 主题
	 * @param subject
	 */
	public final void setSubject(String subject) {
		this.subject = subject;
	}
	
	public final String getSubject() {
		return this.subject;
	}
	/**
	 * 邮件内容
	 * @param content
	 */
	public final void setContent(String content) {
		this.content = content;
	}
	public final String getContent(){
		return this.content;
	}

}
