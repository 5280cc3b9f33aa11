package com.android.riches.creater.contact.home;

import android.widget.Toast;

import com.android.riches.creater.contact.ContactChooserActivity;
import com.android.riches.creater.contact.R;
import com.android.riches.creater.contact.home.mmsedit.MailSenderItem;
import com.android.riches.creater.contact.home.mmsedit.MmsChooserAdapter;
import com.android.riches.creater.mail.MailInfo;

import java.util.ArrayList;

import javax.mail.Session;
import javax.mail.Transport;

/**
 * Logs in to the sender's SMTP server; when that works the sender is saved (added, or the one
 * selected updated) for the logged-in user.
 */
final class ValidateEmailRunnable implements Runnable {
	final SenderFormClickListener owner;
	private final String email;
	private final String pwd;
	private final String smtp;
	private final String port;
	private final boolean isNew;
	private final String welcome;
	private final MmsChooserAdapter senderAdapter;

	ValidateEmailRunnable(SenderFormClickListener owner, String email, String pwd, String smtp,
			String port, boolean isNew, String welcome, MmsChooserAdapter senderAdapter) {
		this.owner = owner;
		this.email = email;
		this.pwd = pwd;
		this.smtp = smtp;
		this.port = port;
		this.isNew = isNew;
		this.welcome = welcome;
		this.senderAdapter = senderAdapter;
	}

	private boolean validate() {
		try {
			MailInfo config = new MailInfo();
			config.setHost(smtp);
			if (port.length() > 0) {
				config.setPort(port);
			}
			config.enableAuth();
			Transport transport = Session.getInstance(config.toProperties()).getTransport("smtp");
			transport.connect(smtp, port.length() > 0 ? Integer.parseInt(port) : 25, email, pwd);
			transport.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	public final void run() {
		final boolean valid = validate();
		owner.owner.activity.runOnUiThread(new Runnable() {
			public void run() {
				MmsSendController controller = owner.owner;
				controller.loadingHelper.dismissLoading();
				if (!valid) {
					Toast.makeText(controller.activity, R.string.validatefail, Toast.LENGTH_LONG).show();
					return;
				}
				String uid = ContactChooserActivity.userId;
				if (uid == null) {
					Toast.makeText(controller.activity, R.string.needlogon, Toast.LENGTH_LONG).show();
					return;
				}
				if (isNew) {
					controller.sendLimiter.addMailSender(uid, email, pwd, smtp, port, welcome);
				} else {
					ArrayList selected = senderAdapter.getSelectedItems();
					if (selected.size() == 1) {
						MailSenderItem item = (MailSenderItem) selected.get(0);
						controller.sendLimiter.updateMailSender(item.getAccount(), email, pwd,
								smtp, port, welcome);
					}
				}
				senderAdapter.reload();
				controller.dismissSenderEdit();
			}
		});
	}
}
