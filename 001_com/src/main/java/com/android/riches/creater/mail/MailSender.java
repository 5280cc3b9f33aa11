/*
 * Sends one HTML mail directly over SMTP with JavaMail. It builds a session from MailInfo's
 * properties, optionally with credentials, then sets From, To, optional BCC, subject and date. The
 * content goes into a single GBK HTML part, and success is reported as a boolean.
 */
package com.android.riches.creater.mail;

import java.util.Date;
import java.util.Properties;

import javax.mail.Address;
import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

public final class MailSender {

	public static boolean send(MailInfo mailInfo) {
		MailAuthenticator authenticator = null;
		// Credentials are the to field and the password; with auth off, the session gets a null
		// authenticator.
		if (mailInfo.isAuthEnabled()) {
			authenticator = new MailAuthenticator(mailInfo.getTo(),
					mailInfo.getPassword());
		}
		Properties props = mailInfo.toProperties();
		Session sendMailSession = Session
				.getInstance(props, authenticator);
		try {
			Message mailMessage = new MimeMessage(sendMailSession);
			Address from = new InternetAddress(mailInfo.getUsername());
			mailMessage.setFrom(from);
			Address[] tos = null;
			String[] recipients = mailInfo.getRecipients();
			// A null recipient array falls back to the single from address, while an empty array
			// sets no To addresses.
			if(recipients != null){   
				int length = recipients.length;
				tos = new InternetAddress[length];
				for(int i=0;i<length;i++){
					tos[i] =  new InternetAddress(recipients[i]);
				}
			}else{
				tos = new InternetAddress[1];
				tos[0] =  new InternetAddress(mailInfo.getFrom());
			}
			mailMessage.setRecipients(Message.RecipientType.TO, tos);
			String[] bcc = mailInfo.getBcc();
			// The BCC header is only set when an array is present.
			if(bcc != null){
				Address[] bccs = new InternetAddress[bcc.length];
				for(int i=0;i<bcc.length;i++){
					bccs[i] = new InternetAddress(bcc[i]);
				}
				mailMessage.setRecipients(Message.RecipientType.BCC, bccs);
			}
			mailMessage.setSubject(mailInfo.getSubject());
			mailMessage.setSentDate(new Date());
			Multipart mainPart = new MimeMultipart();
			BodyPart html = new MimeBodyPart();
			
			//单一字符编码。
			html.setContent("<html><body>"+mailInfo.getContent()+"</body></html>",
					              "text/html; charset=GBK");
			
			mainPart.addBodyPart(html);
			mailMessage.setContent(mainPart);
			// Transport.send connects with the session's properties and authenticator, so no
			// explicit connect is needed.
			Transport.send(mailMessage);
			return true;
		} catch (MessagingException ex) {
			ex.printStackTrace();
		}
		return false;
	}
}
