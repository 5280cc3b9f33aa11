/*
 * Reacts to a checkbox on the contact screen. Checking it opens a confirmation dialog whose sure,
 * cancel and dismiss actions go to ConfirmMoveListener, UncheckOnClickListener and
 * UncheckOnCancelListener. Unchecking only reloads the adapter.
 */
package com.android.riches.creater.contact.home.contacts;

import android.app.AlertDialog;
import android.widget.CompoundButton;

import com.android.riches.creater.contact.R;

final class HideContactCheckListener implements CompoundButton.OnCheckedChangeListener {
	final ContactActivity activity;
	
	HideContactCheckListener(ContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean checked) {
		if (checked) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle(R.string.tip);
			builder.setMessage(R.string.hideci24);
			// Each of the three listeners receives this object, which gives it the activity.
			builder.setPositiveButton(R.string.sure, new ConfirmMoveListener(this)).setNegativeButton(R.string.cancel, new UncheckOnClickListener(this)).setOnCancelListener(new UncheckOnCancelListener(this)).create().show();
		} else {
			activity.adapter.refresh();
		}
	}
}
