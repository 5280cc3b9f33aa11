/*
 * Keeps the image view of one gallery cell so ProductLogoAdapter can rebind recycled cells.
 */
package com.android.riches.creater.product.details;

import android.widget.ImageView;

final class ProductLogoHolder {
	final ProductLogoAdapter adapter;
	ImageView logo;
	
	ProductLogoHolder(ProductLogoAdapter adapter){
		this.adapter = adapter;
	}
}
