/*
 * Single-choice handler for the sex dialog: writes the picked entry of the sexes array into the
 * form's text view and closes the dialog.
 */
package com.android.riches.creater.contact.home.contacts;

import android.content.DialogInterface;
import android.widget.TextView;

import com.android.riches.creater.contact.R;

final class SexChoiceListener implements DialogInterface.OnClickListener {
	final SexDialogListener owner;
	private final TextView sexView;

	SexChoiceListener(SexDialogListener owner, TextView sexView) {
		this.owner = owner;
		this.sexView = sexView;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// which is the index of the tapped item in the same array the dialog was built from.
		String sex = owner.owner.activity.getResources().getStringArray(R.array.sexes)[which];
		sexView.setText(sex);
		dialog.dismiss();
	}
}
