package com.android.riches.creater.product.details;

import android.view.View;

import com.android.riches.creater.R;

import java.util.ArrayList;

/**
 * Chooses one value of a property: the tapped button ("property,value" tag) is marked and the
 * property's other values are unmarked; selectedTags keeps one tag per property.
 */
final class PropertyValueClickListener implements View.OnClickListener {
	final ProductDetailsHelper helper;
	private final ArrayList buttons;

	PropertyValueClickListener(ProductDetailsHelper helper, ArrayList buttons) {
		this.helper = helper;
		this.buttons = buttons;
	}

	@Override
	public final void onClick(View v) {
		String tag = (String) v.getTag();
		String property = tag.substring(0, tag.indexOf(',') + 1);
		for (int i = 0; i < buttons.size(); i++) {
			View button = (View) buttons.get(i);
			if (((String) button.getTag()).startsWith(property)) {
				button.setBackgroundResource(R.drawable.selector_red_yellow);
			}
		}
		for (int i = helper.selectedTags.size() - 1; i >= 0; i--) {
			if (((String) helper.selectedTags.get(i)).startsWith(property)) {
				helper.selectedTags.remove(i);
			}
		}
		v.setBackgroundResource(R.drawable.bg_color_yellow);
		helper.selectedTags.add(tag);
	}
}
