/*
 * Handles the three actions of the sender popup. Add opens an empty sender form. Edit needs
 * exactly one selected sender and opens the form prefilled. Delete asks first, with
 * DeleteConfirmListener doing the removal. The selection is the list captured when the popup
 * opened.
 */
package com.android.riches.creater.contact.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import com.android.riches.creater.contact.R;
import com.android.riches.creater.contact.home.mmsedit.MmsChooserAdapter;

import java.util.ArrayList;

final class PopupClickListener implements View.OnClickListener {
	final MmsSendController owner;
	private final MmsChooserAdapter senderAdapter;
	private final ArrayList selectedList;

	PopupClickListener(MmsSendController controller,
			MmsChooserAdapter adapter, ArrayList selected) {
		owner = controller;
		senderAdapter = adapter;
		selectedList = selected;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		default:
			break;

		case R.id.layout_pop_addemail:
			owner.showSenderEditDialog(senderAdapter, true);
			break;

		case R.id.layout_pop_editemail:
			// More than one, or zero, selected senders each show their own toast, so the form
			// opens only for a single sender.
			if (selectedList.size() > 1) {
				Toast.makeText(owner.activity, R.string.justone,
						Toast.LENGTH_LONG).show();
				break;
			}
			if (selectedList.size() == 0) {
				Toast.makeText(owner.activity, R.string.choseone,
						Toast.LENGTH_LONG).show();
				break;
			}
			if (selectedList.size() == 1) {
				owner.showSenderEditDialog(senderAdapter, false);
			}
			break;

		case R.id.layout_pop_delemail:
			if (selectedList.size() == 0) {
				Toast.makeText(owner.activity, R.string.chosesome,
						Toast.LENGTH_LONG).show();
				break;
			}
			DialogInterface.OnClickListener confirm = new DeleteConfirmListener(this, selectedList, senderAdapter);
			AlertDialog.Builder builder = new AlertDialog.Builder(
					owner.activity);
			builder.setMessage(R.string.delsendermail).setPositiveButton(
					R.string.sure, confirm).setNegativeButton(
					R.string.cancel, null).create().show();
			break;
		}
		// The popup closes after every click, including unknown ids and rejected selections.
		owner.dismissPopup();
	}
}
