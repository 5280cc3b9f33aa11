/*
 * Routes clicks from the contact screen's buttons, by view id, to the matching ContactActivity
 * action. Search and clear hide the keyboard before changing the adapter filter. The next-step
 * button moves the shared chooser's tab host to its second tab only when some contact is selected,
 * and otherwise shows a tip toast.
 */
package com.android.riches.creater.contact.home.contacts;

import android.view.View;
import android.widget.Toast;

import com.android.riches.creater.contact.ContactChooserActivity;
import com.android.riches.creater.contact.R;
import com.android.riches.creater.contact.util.ActivityHolder;
import com.android.riches.creater.contact.util.KeyboardUtil;

final class ContactButtonListener implements View.OnClickListener {
	final ContactActivity activity;
	
	private ContactButtonListener(ContactActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument is ignored; it only gives the package a constructor distinct from the
	 * private one.
	 */
	ContactButtonListener(ContactActivity activity, byte unused) {
		this(activity);
	}

	@Override
	public final void onClick(View v) {
		ContactChooserActivity act = null;
		switch (v.getId()) {
		case R.id.btn_addxiacatcontact:
			activity.importContacts();
			break;
		case R.id.btn_backup:
			activity.backupContacts();
			break;
		case R.id.btn_add:
			activity.startImport();
			break;
		case R.id.btn_clear:
			KeyboardUtil.hideKeyboard(activity, activity.keywordEdit);
			activity.keywordEdit.setText("");
			// The adapter receives null here, not the empty string just put in the text box.
			activity.adapter.filter(null);
			break;
		case R.id.btn_search:
			KeyboardUtil.hideKeyboard(activity, activity.keywordEdit);
			// Surrounding spaces are trimmed first, so "  ann " filters by "ann".
			String key = activity.keywordEdit.getText().toString().trim();
			activity.adapter.filter(key);
			break;
		case R.id.btn_nextstep:
			if (activity.hasSelection()) {
				act = ActivityHolder.getContactChooser();
				// getContactChooser may return null, and then the click changes nothing.
				if (act != null) {
					act.getTabHost().setCurrentTab(1);
				}
			} else {
				Toast.makeText(activity, R.string.nullchoosetip, Toast.LENGTH_LONG).show();
			}
		default:
			break;
		}
	}
}
