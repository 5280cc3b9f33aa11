/*
 * Opens a single-choice dialog of the sexes array when the sex field is clicked and preselects the
 * current value. SexChoiceListener writes the choice back.
 */
package com.android.riches.creater.contact.home.contacts;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.android.riches.creater.contact.R;

final class SexDialogListener implements View.OnClickListener {
	final ContactsAdapter owner;
	private final TextView sexView;

	SexDialogListener(ContactsAdapter owner, TextView sexView) {
		this.owner = owner;
		this.sexView = sexView;
	}

	@Override
	public final void onClick(View view) {
		AlertDialog.Builder builder = new AlertDialog.Builder(owner.activity);
		builder.setTitle(R.string.chosesex);

		String sex = sexView.getText().toString();
		// Index 0 is preselected unless the text equals the female string, which selects 1. An
		// empty field therefore starts on 0.
		int which = 0;

		if (sex.equals(owner.activity.getString(R.string.female))) {
			which = 1;
		}

		builder.setSingleChoiceItems(R.array.sexes, which, new SexChoiceListener(this, sexView));
		builder.create().show();
	}
}
