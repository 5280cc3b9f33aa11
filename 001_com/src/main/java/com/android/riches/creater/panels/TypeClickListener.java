/*
 * Handles every type button and the layout around it in the type bar. With no kinds loaded, it
 * only opens a no-data dialog offering retry or cancel. Otherwise it asks the page controller to
 * show all classes or the chosen kind, which it takes from the button tag that bindTypeButtons
 * set. It then toggles or rebuilds the properties panel.
 */
package com.android.riches.creater.panels;

import android.app.AlertDialog;
import android.view.View;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.classes.model.KindItem;
import com.android.riches.creater.utils.DialogBuilders;

final class TypeClickListener implements View.OnClickListener {

	private TypeClickListener(TypePanel owner) {
		this.owner = owner;
	}

	TypeClickListener(TypePanel owner, byte byte0) {
		this(owner);
	}

	public final void onClick(View view) {
		if (owner.typeList == null || owner.typeList.size() == 0) {
			AlertDialog dialog = DialogBuilders.newDialogBuilder(owner.activity).setMessage(R.string.nodatafound).setPositiveButton(R.string.retry, new RetryClickListener(owner))
					.setNegativeButton(R.string.cancel, new CancelClickListener(owner)).setCancelable(false).create();
			dialog.show();
			return;
		}
		switch (view.getId()) {
		case R.id.layout_type_all:

		// Each layout case falls through to its button's case, so a button and the area around it
		// act alike.
		case R.id.btn_type_all:
			HomeActivity.pageController.showClass(null);
			break;

		case R.id.layout_type_video:

		case R.id.btn_type_video:
			KindItem type = (KindItem) owner.activity.videoTypeButton.getTag();
			HomeActivity.pageController.showClass(type);
			break;

		case R.id.layout_type_audio:

		case R.id.btn_type_audio:
			KindItem audioType = (KindItem) owner.activity.audioTypeButton.getTag();
			HomeActivity.pageController.showClass(audioType);
			break;

		case R.id.layout_type_read:
		case R.id.btn_type_read:
			KindItem readType = (KindItem) owner.activity.readTypeButton.getTag();
			HomeActivity.pageController.showClass(readType);
			break;

		default:
			break;
		}
		switch (view.getId()) {
		case R.id.layout_type_property:
		case R.id.btn_type_property:
			if (owner.activity.propertiesLayout.getChildCount() > 0)
				owner.hideProperties();
			else
				owner.showProperties();
			break;
		// For any other id, an open properties panel is rebuilt from scratch, which clears the
		// highlighted tag.
		default:
			if (owner.activity.propertiesLayout.getChildCount() > 0) {
				owner.hideProperties();
				owner.showProperties();
			}
			break;
		}

	}

	final TypePanel owner;
}
