/*
 * Closes the customer-service list screen when the back view is clicked, by finishing the held
 * activity.
 */
package com.android.riches.creater.product.details;

import android.view.View;

final class BackClickListener implements View.OnClickListener{
	final CServsActivity activity;
	
	BackClickListener(CServsActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
