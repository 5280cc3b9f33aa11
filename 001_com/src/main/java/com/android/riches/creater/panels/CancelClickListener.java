/*
 * Handles the cancel button of the no-data dialog that the type buttons open: it shows a long
 * no-data toast and does not retry the load.
 */
package com.android.riches.creater.panels;

import android.content.DialogInterface;
import android.widget.Toast;

import com.android.riches.creater.R;
import com.android.riches.creater.utils.ToastUtil;

final class CancelClickListener implements android.content.DialogInterface.OnClickListener {

	CancelClickListener(TypePanel owner) {
		this.owner = owner;
	}

	public final void onClick(DialogInterface dialog, int which) {
		ToastUtil.showToast(owner.activity, R.string.nodatafound, Toast.LENGTH_LONG);
	}

	final TypePanel owner;
}
