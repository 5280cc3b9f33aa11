/*
 * Confirms deletion of sender mail accounts. When the dialog's positive button is pressed, the
 * account of each selected MailSenderItem is deleted through the controller's sendLimiter store.
 * The chooser adapter is then reloaded so its list shows the deletions.
 */
package com.android.riches.creater.contact.home;

import android.content.DialogInterface;

import com.android.riches.creater.contact.home.mmsedit.MailSenderItem;
import com.android.riches.creater.contact.home.mmsedit.MmsChooserAdapter;

import java.util.ArrayList;
import java.util.Iterator;

final class DeleteConfirmListener implements DialogInterface.OnClickListener
{
	final PopupClickListener owner;
	private final ArrayList selectedList;
	private final MmsChooserAdapter senderAdapter;

	DeleteConfirmListener(PopupClickListener controller, ArrayList selected, MmsChooserAdapter adapter)
	{
		owner = controller;
		selectedList = selected;
		senderAdapter = adapter;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		for (Iterator it = selectedList.iterator(); it.hasNext();)
		{
			MailSenderItem item = (MailSenderItem) it.next();
			owner.owner.sendLimiter.deleteMailSender(item.getAccount());
		}
		// The reload runs once after the loop, even when the selection is empty.
		senderAdapter.reload();
	}
}
