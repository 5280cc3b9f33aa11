/*
 * Handles the save and cancel buttons of the sender form. Save reads and trims the fields, derives
 * a blank SMTP host from the address, and rejects an empty address or password. It then hides the
 * keyboard, shows a loading message and hands every value to ValidateEmailRunnable on a new
 * thread. Cancel closes the form.
 */
package com.android.riches.creater.contact.home;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.riches.creater.contact.R;
import com.android.riches.creater.contact.home.mmsedit.MmsChooserAdapter;
import com.android.riches.creater.contact.util.KeyboardUtil;

final class SenderFormClickListener implements View.OnClickListener 
{
	final MmsSendController owner;
	private final EditText emailEdit;
	private final EditText pwd;
	private final EditText smtp;
	private final EditText port;
	private final EditText welcome;
	private final boolean isNew;
	private final MmsChooserAdapter senderAdapter;

	SenderFormClickListener(MmsSendController controller, EditText emailText, EditText pwdText, EditText smtpText, EditText portText, EditText welcomeText, boolean newSender, MmsChooserAdapter adapter)
	{
		owner = controller;
		emailEdit = emailText;
		pwd = pwdText;
		smtp = smtpText;
		port = portText;
		welcome = welcomeText;
		isNew = newSender;
		senderAdapter = adapter;
	}

	@Override
	public final void onClick(View view)
	{
		switch (view.getId())
		{
		case R.id.layout_btnleft:
			final String myemail = emailEdit.getText().toString().trim();
			final String mypwd = pwd.getText().toString().trim();
			String smtpString = smtp.getText().toString().trim();
			// A typed host is kept; only a blank one is derived.
			if (smtpString.length() == 0)
			{
				smtpString = KeyboardUtil.deriveSmtpHost(myemail);
			}
			String portString = port.getText().toString().trim();
			String welcomeString = welcome.getText().toString().trim();
			if (myemail.length() == 0 || mypwd.length() == 0)
			{
				Toast.makeText(owner.activity, R.string.nullmyinfo, Toast.LENGTH_LONG).show();
				return;
			}
			KeyboardUtil.hideKeyboard(owner.activity, emailEdit);
			// The loading message appears before the thread starts, so it covers the whole check.
			owner.loadingHelper.showLoading(owner.activity.getString(R.string.validatingemail), true);
			(new Thread(new ValidateEmailRunnable(this, myemail,
					mypwd, smtpString, portString, isNew,welcomeString,senderAdapter))).start();
			break;

		// Cancel only closes the form; nothing that was typed is saved.
		case R.id.layout_btnright:
			owner.dismissSenderEdit();
			break;
		}
	}
	
}
