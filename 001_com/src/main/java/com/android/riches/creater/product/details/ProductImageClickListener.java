package com.android.riches.creater.product.details;

import android.view.View;
import android.widget.AdapterView;

/**
 * Opens a tapped product image in an image viewer.
 */
final class ProductImageClickListener implements AdapterView.OnItemClickListener {
	final ProductDetailsHelper helper;
	private final ProductLogoAdapter adapter;

	ProductImageClickListener(ProductDetailsHelper helper, ProductLogoAdapter adapter) {
		this.helper = helper;
		this.adapter = adapter;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		adapter.openImage(position);
	}
}
