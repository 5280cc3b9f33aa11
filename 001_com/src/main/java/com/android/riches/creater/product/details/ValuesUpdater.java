package com.android.riches.creater.product.details;

import java.util.ArrayList;

/**
 * Puts a list of chosen "property,value" tags in place on the UI thread.
 */
final class ValuesUpdater implements Runnable {
	final ProductDetailsHelper helper;
	private final ArrayList values;

	ValuesUpdater(ProductDetailsHelper helper, ArrayList values) {
		this.helper = helper;
		this.values = values;
	}

	@Override
	public final void run() {
		helper.selectedTags = values;
	}
}
