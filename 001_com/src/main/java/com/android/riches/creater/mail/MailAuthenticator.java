/*
 * Hands JavaMail the stored user name and password whenever a session asks for credentials; both
 * stay null when the no-argument constructor is used.
 */
package com.android.riches.creater.mail;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;

public final class MailAuthenticator extends Authenticator {

	String username = null;
	
	String password = null;
	
	public MailAuthenticator(){
	}
	
	public MailAuthenticator(String username,String password){
		this.username = username;
		this.password = password;
	}
	
	@Override
	protected final PasswordAuthentication getPasswordAuthentication() {
		return new PasswordAuthentication(username, password);
	}
}
