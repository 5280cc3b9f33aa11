/*
 * Fills the SMTP host field from the typed e-mail address when that field gains focus during the
 * adding of a new sender; when an existing sender is edited, its stored host is left as it is.
 */
package com.android.riches.creater.contact.home;

import android.view.View;
import android.widget.EditText;

import com.android.riches.creater.contact.util.KeyboardUtil;

final class EmailFocusListener implements android.view.View.OnFocusChangeListener
{
	final MmsSendController owner;
	private final boolean isNew;
	private final EditText smtpEdit;
	private final EditText emailEdit;

	EmailFocusListener(MmsSendController controller, boolean newSender, EditText smtpText, EditText emailText)
	{
		owner = controller;
		isNew = newSender;
		smtpEdit = smtpText;
		emailEdit = emailText;
	}

	@Override
	public final void onFocusChange(View view, boolean hasFocus)
	{
		// for a new sender, fill the SMTP host from the e-mail address
		if (hasFocus && isNew)
		{
			// This replaces any host already in the field each time the field gains focus.
			smtpEdit.setText(KeyboardUtil.deriveSmtpHost(emailEdit.getText().toString().trim()));
		}
	}
}
