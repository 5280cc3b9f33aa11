package com.android.riches.creater.contact.home;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.android.riches.creater.contact.R;
import com.android.riches.creater.contact.database.DefaultMmsProvider;
import com.android.riches.creater.contact.home.mmsedit.MailSenderItem;
import com.android.riches.creater.contact.home.mmsedit.MmsChooserAdapter;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The send button of the send list: a mail send needs checked senders within their day's limit;
 * a text send keeps the chosen regions. Then both buttons are locked and the authorisation check
 * starts the send.
 */
final class SendClickListener implements View.OnClickListener {
	final MmsSendController owner;
	private final boolean isMMS;
	private final MmsChooserAdapter senderChooser;
	private final ArrayList selectedList;
	private final int[] modes;
	private final String content;
	private final Button btnSend;
	private final Button btnCancel;

	SendClickListener(MmsSendController controller, boolean isMMS,
			MmsChooserAdapter senderChooser, ArrayList selectedList, int[] modes,
			String content, Button btnSend, Button btnCancel) {
		owner = controller;
		this.isMMS = isMMS;
		this.senderChooser = senderChooser;
		this.selectedList = selectedList;
		this.modes = modes;
		this.content = content;
		this.btnSend = btnSend;
		this.btnCancel = btnCancel;
	}

	@Override
	public final void onClick(View v) {
		if (isMMS) {
			DefaultMmsProvider.setRegionMode(owner.activity, modes[0], modes[1]);
		} else {
			ArrayList senders = senderChooser.getSelectedItems();
			if (senders.size() == 0) {
				Toast.makeText(owner.activity, R.string.chosesome, Toast.LENGTH_LONG).show();
				return;
			}
			ArrayList accounts = new ArrayList();
			for (Iterator i = senders.iterator(); i.hasNext();) {
				accounts.add(((MailSenderItem) i.next()).getEmail());
			}
			if (!owner.checkEmailLimit(accounts, owner.listAdapter.getCount())) {
				return;
			}
			owner.listAdapter.setSenders(senders);
		}
		btnSend.setEnabled(false);
		btnCancel.setEnabled(false);
		owner.startAuth(content, isMMS);
	}
}
