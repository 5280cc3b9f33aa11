/*
 * Click handler for a sender entry. It asks MmsSendController to show the sender popup for the
 * stored adapter, passing the btn_editsender_dop view found inside the stored item view.
 */
package com.android.riches.creater.contact.home;

import android.view.View;

import com.android.riches.creater.contact.R;
import com.android.riches.creater.contact.home.mmsedit.MmsChooserAdapter;

final class EditSenderClickListener implements View.OnClickListener {
	private final MmsChooserAdapter entry;
	final MmsSendController owner;
	private final View view;

	EditSenderClickListener(MmsSendController controller,
			MmsChooserAdapter mmsChooserAdapter, View itemView) {
		owner = controller;
		entry = mmsChooserAdapter;
		view = itemView;
	}

	public final void onClick(View v) {
		// The lookup uses the stored item view, not the clicked view v.
		owner.showSenderPopup(entry,
				view.findViewById(R.id.btn_editsender_dop));
	}
}
