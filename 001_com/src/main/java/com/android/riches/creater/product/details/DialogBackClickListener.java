package com.android.riches.creater.product.details;

import android.view.View;

/**
 * Closes the details dialog.
 */
final class DialogBackClickListener implements View.OnClickListener {
	final ProductDetailsHelper helper;

	DialogBackClickListener(ProductDetailsHelper helper) {
		this.helper = helper;
	}

	@Override
	public final void onClick(View v) {
		helper.dismissDialog();
	}
}
