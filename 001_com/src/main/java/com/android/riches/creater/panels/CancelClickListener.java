package com.android.riches.creater.panels;

import android.content.DialogInterface;

import com.android.riches.creater.R;
import com.android.riches.creater.utils.ToastUtil;

final class CancelClickListener implements android.content.DialogInterface.OnClickListener {

	CancelClickListener(TypePanel owner) {
		this.owner = owner;
	}

	public final void onClick(DialogInterface dialoginterface, int k) {
		// Only a toast. Nothing is loaded, so the next type click shows the dialog again.
		ToastUtil.showToast(owner.activity, R.string.nodatafound, 1);
	}

	final TypePanel owner;
}
