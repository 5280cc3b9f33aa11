/*
 * Adds recipient and BCC address arrays to MailConfig; with no recipient array, MailSender falls
 * back to the from field.
 */
package com.android.riches.creater.mail;

public final class MailInfo extends MailConfig 
{
	private String[] recipients;
	private String[] bcc;
	
	public final void setBcc(String[] bcc){
		this.bcc = bcc;
	}
	
	public final String[] getBcc(){
		return this.bcc;
	}
	
	public final void setRecipients(String[] to){
		this.recipients = to;
	}
	
	public final String[] getRecipients(){
		return this.recipients;
	}
}
