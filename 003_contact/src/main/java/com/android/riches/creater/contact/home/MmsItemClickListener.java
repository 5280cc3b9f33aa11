/*
 * List item click handler that passes the clicked position and the stored MmsSendAdapter to
 * MmsSendController.showItemEditDialog; the clicked view and row id are ignored.
 */
package com.android.riches.creater.contact.home;

import android.view.View;
import android.widget.AdapterView;

import com.android.riches.creater.contact.home.mmsedit.MmsSendAdapter;

final class MmsItemClickListener implements AdapterView.OnItemClickListener {
	private final MmsSendAdapter item;
	final MmsSendController owner;

	MmsItemClickListener(MmsSendController controller,
			MmsSendAdapter mmsSendAdapter) {
		owner = controller;
		item = mmsSendAdapter;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		owner.showItemEditDialog(item, position);
	}
}
