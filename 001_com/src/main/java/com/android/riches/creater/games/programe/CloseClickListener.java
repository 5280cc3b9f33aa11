/*
 * Closes the owning UserIconPicker's dialog when tapped, without starting any upload.
 */
package com.android.riches.creater.games.programe;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
	final UserIconPicker owner;

	CloseClickListener(UserIconPicker owner) {
		this.owner = owner;
	}

	public final void onClick(View view) {
		owner.dismissDialog();
	}
}
